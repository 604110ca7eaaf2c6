package app.error;

/**
 * 带错误码的异常.
 * 
 */
public class ApiException extends Exception {

	/**
	 * Public and not final, so it can still change after construction.
	 */
	public int code;

	/**
	 * 构造一个指定错误码和详细消息的ApiException.
	 * 
	 * @param code
	 *            错误码
	 * @param message
	 *            详细消息
	 */
	public ApiException(int code, String message) {
		super(message);
		this.code = code;
	}
}
