// Stand-in for the Umeng update SDK's obfuscated update listener k: a(status, info), status 0 = update, 1 = none.
package com.umeng.update;

public interface k {
    void a(int status, o response);
}
