/*
 * Stand-in for Bmob's Android SDK (cn.bmob.v3), which no registry serves: a failed request.
 * See README.
 */
package cn.bmob.v3.exception;

public class BmobException extends Exception {

    private final int errorCode;

    public BmobException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
