/*
 * An exception for module unpacking failures that holds either an int code, a message string or a
 * wrapped cause, depending on which constructor built it.
 */
package com.fenmeren.init;

/**
 * Description:模块解压异常
 * <p>
 */
public class CustomException extends Exception {
    /**
     * 格式错误
     */
    public final static int CODE_INVALID_FORMAT = -101;
    /**
     * sign不合法
     */
    public final static int CODE_INVALID_SIGN = -102;

    private String errorMessage;
    private int mExCode;

    public CustomException(int exCode) {
        mExCode = exCode;
    }

    public CustomException(String message) {
        errorMessage = message;
    }

    public CustomException(Exception e) {
        super(e);
    }

    public int getExCode() {
        return mExCode;
    }

    @Override
    public String getMessage() {
        // This returns only the text given to the String constructor, so it is null for the code
        // and cause constructors; toString below behaves the same way.
        return errorMessage;
    }

    @Override
    public String toString() {
        return errorMessage;
    }
}
