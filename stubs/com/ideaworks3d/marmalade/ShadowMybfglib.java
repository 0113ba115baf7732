// Stand-in for the game's native code: a Robolectric shadow that takes mybfglib's native calls. It
// prints each call and keeps it, in order, for tests to read.
package com.ideaworks3d.marmalade;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(className = "com.welrano.mybfglib")
public class ShadowMybfglib extends ShadowActivity {
    public static final List<String> calls = new CopyOnWriteArrayList<String>();

    private static void call(String call) {
        System.out.println("native: " + call);
        calls.add(call);
    }

    @Implementation
    protected static void native_onTextureUploadedCallback(String textureName, int result) {
        call("native_onTextureUploadedCallback(" + textureName + ", " + result + ")");
    }

    @Implementation
    protected static void native_onPurchaseStatusChange(int result) {
        call("native_onPurchaseStatusChange(" + result + ")");
    }

    @Implementation
    protected void SetNeedGoToMainMenu() {
        call("SetNeedGoToMainMenu()");
    }

    @Implementation
    protected void SetBrandingCompleted() {
        call("SetBrandingCompleted()");
    }

    @Implementation
    protected void SetPurchaseState(int state) {
        call("SetPurchaseState(" + state + ")");
    }
}
