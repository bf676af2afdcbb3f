package com.privofen.ncg2;

/**
 * 서버 응답(RESPONSE)에 대한 에러에 대한 예외 처리 클래스 <br>
 * NCG2의 서버 응답(RESPONSE)에 대한 에러 처리
 * <br>
 * 1000 ~ 1999 : 게이트웨이 서비스 <br>
 * 2000 ~ 2999 : 라이선스 저장 서비스 <br>
 * 3000 ~ 3999 : 컨텐츠 인증서 데이터 서비스 <br>
 * 4000 ~ 4999 : 인증단말 등록 서비스 <br>
 * 5000 ~ 5999 : 라이선스 발급 서비스 <br>
 * 6000 ~ 6999 : 시간 서비스 <br>
 */
public class Ncg2ServerResponseErrorException extends Ncg2Exception {
	private static final long serialVersionUID = 1L;

	/**
	 * 서비스 범위
	 */
	// MIN / MAX 오류
	public static final int ERROR_MIN = 1000;
	/**
	 * Bounds for server error codes. Codes from 7000 to 9999 fall outside the 1000 to 6999 ranges
	 * in the class comment but still within these bounds.
	 */
	public static final int ERROR_MAX = 9999;

	//====================================================================
	// 1000 ~ 1999 : 게이트웨이 서비스
	public static final int ERROR_GATEWAY_ERROR_1001 = 1001;
	/**
	 * These gateway codes overlap numerically with LWS_NOTIFY_* values from 1001 to 1004 in
	 * Ncg2LocalWebServer, so which class produced a code decides its meaning.
	 */
	public static final int ERROR_GATEWAY_ERROR_1002 = 1002;
	public static final int ERROR_GATEWAY_ERROR_1003 = 1003;
	public static final int ERROR_GATEWAY_ERROR_1004 = 1004;

	//====================================================================
	// 2000 ~ 2999 : 라이선스 저장 서비스
	// 내부 db에러
	public static final int ERROR_DB_INTERNAL_ERROR = 2000;
	// 잘못된 데이터 에러
	public static final int ERROR_INVALID_PACK_DATA_ERROR_2001 = 2001;
	// 잘못된 데이터 에러
	public static final int ERROR_INVALID_LIC_DATA_ERROR_2002 = 2002;
	// 잘못된 데이터 에러
	public static final int ERROR_INVALID_LIC_DATA_ERROR_2003 = 2003;
	// 잘못된 데이터 에러
	public static final int ERROR_INVALID_LIC_DATA_ERROR_2004 = 2004;
	// 잘못된 데이터 에러
	public static final int ERROR_INVALID_LIC_DATA_ERROR_2005 = 2005;
	// 잘못된 데이터 에러
	public static final int ERROR_INVALID_LIC_DATA_ERROR_2006 = 2006;


	//====================================================================
	// 3000 ~ 3999 : 컨텐츠 인증서 데이터 서비스
	// 이미 존재하는 인증서
	public static final int ERROR_CERT_ALREADY_EXIST = 3000;
	// 존재하지 않는 인증서
	public static final int ERROR_CERT_NOT_EXIST = 3001;
	// 잘못된 데이터 에러
	public static final int ERROR_INVALID_PACK_DATA_ERROR_3000 = 3000;
	// 잘못된 데이터 에러
	public static final int ERROR_INVALID_PACK_DATA_ERROR_3004 = 3004;

	//====================================================================
	// 4000 ~ 4999 : 인증 단말 등록 서비스
	// 디바이스 등록이 되어 잇지 않음
	public static final int ERROR_DEVIC_NOT_REGIST = 4000;
	// 디바이스 등록 갯수 초과
	public static final int ERROR_DEVICE_OVER = 4002;

	//====================================================================
	// 5000 ~ 5999 : 라이선스 발급 서비스
	public static final int ERROR_INVALID_LIC_DATA_ERROR_3001 = 3001;
	// 발급 모듈 내부 에러
	public static final int ERROR_SVR_MODULE_ERROR_5001 = 5001;
	// ERROR 5002
	public static final int ERROR_INVALID_LIC_DATA_ERROR_5002 = 5002;
	// ERROR 5003
	public static final int ERROR_INVALID_LIC_DATA_ERROR_5003 = 5003;
	// 라이선스 발급 불가
	public static final int ERROR_CANNOT_ISSUE_LICENSE = 5003;
	// 해당 contentID(CID)가 DB에서 검색되지 않을 때
	public static final int ERROR_CANNOT_FIND_CID = 5004;
	// 라이선스 발급 불가
	public static final int ERROR_INVALID_LIC_DATA_ERROR_5005 = 5005;
	// 라이선스 발급 불가
	public static final int ERROR_INVALID_LIC_DATA_ERROR_5006 = 5006;
	// 해당 siteID(SID)가 DB에서 검색되지 않을 때
	public static final int ERROR_CANNOT_FIND_SID = 5005;
	// Gateway로 부터 ErrorResponse 받았을 때
	public static final int ERROR_GATEWAY_RESPONSE_ERROR = 5006;
	// Gateway의 내부 에러 발생
	public static final int ERROR_GATEWAY_INTERNAL_ERROR = 5007;

	//====================================================================
	// 6000 ~ 6999 : 시간 서비스
	// hmac 값 에러
	public static final int ERROR_HMAC_IS_INVALID = 6001;

	//====================================================================
	// 7000 ~ 7999 : 보안채널
	// 잘못된 데이터 에러
	public static final int ERROR_INVALID_PACK_DATA_ERROR_7000 = 7000;
	// 발급 모듈 내부 에러
	public static final int ERROR_SVR_MODULE_ERROR_7002 = 7002;
	// 발급 모듈 내부 에러
	public static final int ERROR_SVR_MODULE_ERROR_7003 = 7003;
	// 데이터 검증 에러
	public static final int ERROR_DATASET_INVALID = 7003;
	// DH 초기화 에러
	public static final int ERROR_DH_INIT_FAILED = 7004;
	/**
	 * Several constants here share a value with another name, for example 3000, 3001, 5003, 5005,
	 * 5006, 7003 and 9999. A switch on the server code can list each value only once.
	 */
	public static final int ERROR_SVR_MODULE_ERROR_7005 = 7005;
	public static final int ERROR_SVR_MODULE_ERROR_7006 = 7006;
	public static final int ERROR_SVR_MODULE_ERROR_7007 = 7007;

	//====================================================================
	// 8000 ~ 8999 : DB 서비스
	public static final int ERROR_DB_ERROR_8000 = 8000;
	public static final int ERROR_DB_ERROR_8001 = 8001;
	public static final int ERROR_DB_ERROR_8002 = 8002;

	//====================================================================
	// 9000 ~ 9999 : 공통
	// 지정되지 않은 발급방식
	public static final int ERROR_NOT_SUPPORT_MODE = 9999;
	public static final int ERROR_INVALID_DATA_ERROR_9001 = 9001;
	public static final int ERROR_INVALID_DATA_ERROR_9003 = 9003;
	// 기본 Invalid Data 응답
	public static final int ERROR_INVALID_DATA_ERROR_9999 = 9999;
	// 라이선스 게이트웨이 응답 에러
	public static final int ERROR_LICENSE_GATE_WAY_RESPONSE_ERROR = 9090;

	/**
	 * Left at 0 by the constructors that take no server code; 0 lies below ERROR_MIN.
	 */
	private int mServerErrorCode;
	private String mServerErrorMsg;
	/**
	 * These three default to "" instead of null, so only the six-argument constructor gives them
	 * content.
	 */
	private String mRequestPlainData = "";
	private String mRequestRowData = "";
	private String mResponseRowData = "";

	/**
	 * Leaves the server code 0 and the message empty; the base message is "Unknown Ncg2Exception".
	 */
	public Ncg2ServerResponseErrorException(){
		super();
		this.mServerErrorMsg = "";
	}
	
	/**
	 * Only the description reaches getMessage(); msg is reachable through getServerErrorMsg().
	 */
	public Ncg2ServerResponseErrorException(String description, String msg) {
		super(description);
		this.mServerErrorMsg = msg;
	}

	public Ncg2ServerResponseErrorException(String description, int serverErrorCode, String msg) {
		super(description);
		this.mServerErrorCode = serverErrorCode;
		this.mServerErrorMsg = msg;
	}

	/**
	 * Argument order differs from field names: rowCode goes to request row data, plainCode to
	 * request plain data, and refinedCode to response row data.
	 */
	public Ncg2ServerResponseErrorException(String description, int serverErrorCode, String msg, String rowCode, String plainCode, String refinedCode) {
		super(description);
		this.mServerErrorCode = serverErrorCode;
		this.mServerErrorMsg = msg;
		this.mRequestRowData = rowCode;
		this.mRequestPlainData = plainCode;
		this.mResponseRowData = refinedCode;
	}

	public int getServerErrorCode(){
		return this.mServerErrorCode;
	}
	
	public String getServerErrorMsg(){
		return this.mServerErrorMsg;
	}

	public String getRequestRowData() {
		return mRequestRowData;
	}

	public String getRequestPlainData() {
		return mRequestPlainData;
	}

	public String getResponseRowData() {
		return mResponseRowData;
	}
}
