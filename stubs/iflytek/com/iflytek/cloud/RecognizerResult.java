// Stand-in for iFlytek MSC speech SDK (com.iflytek.cloud): a recognition result as iFlytek JSON text.
package com.iflytek.cloud;

public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
