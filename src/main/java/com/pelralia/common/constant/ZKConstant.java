/*
 * Holds the backend URLs. The upload URLs are built from APP_HOST once, when ZKHost is loaded, so
 * zk.host must be set before ZKHost is first touched.
 */
package com.pelralia.common.constant;

public final class ZKConstant {

    public static final class ZKHost {
        /** The backend, ending with "/"; the system property zk.host points it elsewhere (tests). */
        public static final String APP_HOST = System.getProperty("zk.host", "http://127.0.0.1:8080/");
        public static final String UPLOAD_IMG = APP_HOST + "file/uploadImg";
        public static final String UPLOAD_RECORD = APP_HOST + "file/uploadRecord";
    }
}
