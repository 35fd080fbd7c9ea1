// Stand-in for the Egret native runtime, a game engine and renderer that no registry serves; written
// from the app's calls alone, it renders nothing: it logs what is sent to the game.
package org.egret.runtime.launcherInterface;

public interface INativePlayer {
    interface INativeInterface {
        void callback(String message);
    }
}
