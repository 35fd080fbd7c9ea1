// Stand-in for the channel SDK (sign-in, billing, role reports, exit UI), which no registry serves;
// written from the app's calls alone, it works locally with a guest account and never takes payment.
package com.huosdk.huounion.sdk.domain.pojo;

public class UserToken {
    public String cp_mem_id;
    public String cp_user_token;
    public AuthInfo authInfo;

    public static class AuthInfo {
        public boolean isAuthentication;
        public String realname;
        public String idNumber;
    }
}
