// Stand-in for the Umeng update SDK's obfuscated update-info class o (b = the update log text).
package com.umeng.update;

public class o {
    public String b;

    public o(String b) {
        this.b = b;
    }
}
