// Stand-in for the channel SDK (sign-in, billing, role reports, exit UI), which no registry serves;
// written from the app's calls alone, it works locally with a guest account and never takes payment.
package com.huosdk.huounion.sdk.pay;

public class Order {
    private String cpOrderId;
    private String currency;
    private float productPrice;
    private String productName;
    private String ext;
    private int productCnt;
    private int isStandard;
    private String productDesc;
    private String productId;

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setProductPrice(float productPrice) {
        this.productPrice = productPrice;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setProductCnt(int productCnt) {
        this.productCnt = productCnt;
    }

    public void setIsStandard(int isStandard) {
        this.isStandard = isStandard;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    @Override
    public String toString() {
        return "cpOrderId=" + cpOrderId + " product=" + productId + "/" + productName + "/" + productDesc
                + " price=" + productPrice + " " + currency + " cnt=" + productCnt + " standard=" + isStandard
                + " ext=" + ext;
    }
}
