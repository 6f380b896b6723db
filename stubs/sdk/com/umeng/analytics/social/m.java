// Stand-in for the Umeng social analytics SDK's obfuscated class m; the app only declares a field of this type.
package com.umeng.analytics.social;

public class m {
}
