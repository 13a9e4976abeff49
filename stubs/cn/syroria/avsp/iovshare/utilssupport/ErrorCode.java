// Stand-in for the carpool service's client SDK (utilssupport): the client-side error codes the callers report.
package cn.syroria.avsp.iovshare.utilssupport;

public enum ErrorCode {
    DATA_EMPTY(-50001, "返回数据为空"),
    JSON_ERROR(-50002, "数据格式错误"),
    INVALID_PARAM(-50003, "参数错误");

    private final int code;
    private final String message;

    ErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
