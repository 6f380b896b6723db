/*
 * Holds immutable logging settings: a tag and a show-log flag. Set them on the nested Builder with
 * chained calls, then call builder() to copy them into a new instance.
 */
package com.syvolio.android;

import android.content.Context;

public final class YebConfiguration {
    public final String logTag;
    public final boolean isShowLog;

    private YebConfiguration(YebConfiguration.Builder builder) {
        this.logTag = builder.logTag;
        this.isShowLog = builder.isShowLog;
    }

    public static class Builder {
        /**
         * Defaults used when a setter is not called: tag "FWLib", logging off.
         */
        private String logTag = "FWLib";
        private boolean isShowLog = false;
        /**
         * Kept only by the Builder; the context is not carried into the built configuration.
         */
        private Context mContext;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder() {
        }

        public YebConfiguration.Builder logTag(String logTag) {
            this.logTag = logTag;
            return this;
        }

        public YebConfiguration.Builder isShowLog(boolean isShowLog) {
            this.isShowLog = isShowLog;
            return this;
        }

        /**
         * Each call creates a new instance from the Builder's current values, so the Builder can
         * be reused.
         */
        public YebConfiguration builder() {
            return new YebConfiguration(this);
        }
    }
}
