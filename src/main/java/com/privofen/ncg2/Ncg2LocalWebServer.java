package com.privofen.ncg2;

/**
 * 로컬 웹 서버를 통한 재생을 위한 인터페이스 클래스
 */
public interface Ncg2LocalWebServer {

    /**
     * 로컬 웹서버로부터 발생한 이벤트 및 예외에 대한 리스너이다.
     */
    public interface WebServerListener {

        /**
         * Codes 32 to 34 are what getStateCode() returns; they lie apart from the 1000s
         * notification and 10000s error codes.
         */
        public static enum PlayerState {
            Unknown(32),
            ReadyToPlay(33),
            Fail(34)
            ;

            private int mCode;
            private PlayerState(int code) {
                mCode = code;
            }

            public int getStateCode() {
                return mCode;
            }
        }

        //-------------------------------------------------
        // NOTIFICATION CODES
        //-------------------------------------------------

        /**
         * Info : dnp(download&play) 읽기 실패 통지.
         */
        public final static int LWS_NOTIFY_DNP_READ_FAIL_PLAY_ERROR = 1002;

        /**
         * Info : 외부 디스플레이(HDMI) 검출 통지.
         */
        public final static int LWS_NOTIFY_HDMI_DETECTED = 1003;

        /**
         * 네트워크 오류 통지.
         */
        public final static int LWS_NOTIFY_NETWORK_ERROR = 1001;

        /**
         * Info : 성공 응답코드.
         */
        public final static int LWS_NOTIFY_SUCCESS = 1000;
        
        /**
         * Info : decrypt disabled
         */
        public final static int LWS_NOTIFY_DECRYPT_DISABLED = 1004;

        /**
         * Info : "screen recoder" 프로그램이 구동중.
         */
        public final static int LWS_NOTIFY_SCREEN_RECORDER_DETECTED = 1005;


        //-------------------------------------------------
        // ERROR CODES
        //-------------------------------------------------

        /**
         * Info : 잘못된 파라메터를 준경우
         */
        int LWS_ERROR_INVALID_PARAMETER_ERROR = 10008;

        /**
         * Info : 지원하지 않는 명령을 준 경우
         */
        int LWS_ERROR_UNSUPPORTED_OPERATION_ERROR = 10007;

        /**
         * Info : 재생하고자 하는 Path URL 에 Invalid License 에러<br>
         */
        int LWS_ERROR_INVALID_LICENSE_ERROR = 10006;

        /**
         * 알 수 없는 에러.
         */
        int LWS_ERROR_UNKNOWN_ERROR = 10000;
        
        /**
         * File I/o Error Local Webserver
         */
        int LWS_ERROR_FILE_IO_ERROR = 10002;

        /**
         * Info : HLS 프록시 서버 에러
         */
        int LWS_ERROR_HLS_PROXY_SERVER_ERROR = 10003;

        /**
         * Info : 보안 위협 검출.
         */
        int LWS_ERROR_SECURITY_THREAT_DETECTED = 10004;

        /**
         * Info : 로컬 웹서버 중지 에러
         */
        int LWS_ERROR_LOCAL_WEBSERVER_STOPED_ERROR = 10009;

        /**
         * Info : playerState error
         */
        int LWS_ERROR_INVALID_PLAYER_ERROR = 10010;

        /**
         * Info : trial time out 에러
         */
        int LWS_ERROR_TRIAL_TIME_OUT = 10012;

        /**
         * Info : HTTP 프록시 내부 에러
         */
        int LWS_ERROR_HTTP_PROXY_INTERNAL_ERROR = 10015;

        /**
         * Info : 플레이어 상태를 확인한다.
         * <p> 
         * @param tag
         * @return
         */
        PlayerState onCheckPlayerStatus(String tag);

        /**
         * Info : 에러메시지 전달
         * <p> 
         * @param errorCode
         * @param msg
         */
        void onError(int errorCode, String msg);
        
        /**
         * Info: 통보메시지 전달
         * <p> 
         * @param notifyCode
         * @param msg
         */
        void onNotification(int notifyCode, String msg);
    }
    //---------------------------------------------------------------------------------------------------------
    //---------------------------------------------------------------------------------------------------------

    /**
     * DRM 콘텐츠의 Path URL을 재생 리스트에 추가한다.
     *
     * @param localHttpPath
     * @return 로컬 웹 서버의 재생 주소.
     * @throws Ncg2Exception
     */
    public String addHttpLiveStreamUrlForPlayback(String localHttpPath) throws Ncg2Exception;

    /**
     * DRM 콘텐츠의 Path URL을 재생 리스트에 추가한다.
     *
     * @param localHttpPath
     * @param isPersonalCert
     * @return 로컬 웹 서버의 재생 주소.
     * @throws Ncg2Exception
     */
    public String addHttpLiveStreamUrlForPlayback(String localHttpPath, boolean isPersonalCert) throws Ncg2Exception;

    /**
     * DRM 콘텐츠의 Path URL을 재생 리스트에 추가한다.
     *
     * @param localHttpPath
     * @param cid
     * @param siteId
     * @return 로컬 웹 서버의 재생 주소.
     * @throws Ncg2Exception
     */
    public String addHttpLiveStreamUrlForPlayback(String localHttpPath, String cid, String siteId) throws Ncg2Exception;

    /**
     * DRM 콘텐츠의 Path URL을 재생 리스트에 추가한다.
     *
     * @param localHttpPath
     * @param cid
     * @param userId
     * @param isPersonalCert
     * @return 로컬 웹 서버의 재생 주소.
     * @throws Ncg2Exception
     */
    public String addHttpLiveStreamUrlForPlayback(String localHttpPath, String cid, String userId, boolean isPersonalCert) throws Ncg2Exception;

    /**
     * DRM 콘텐츠의 Path URL을 검사 없이 재생 리스트에 추가한다.
     *
     * @param localHttpPath
     * @return 로컬 웹 서버의 재생 주소.
     * @throws Ncg2Exception
     */
    public String addHttpLiveStreamUrlForPlaybackWithoutChecking(String localHttpPath) throws Ncg2Exception;

    /**
     * 로컬 HLS 콘텐츠의 Path URL을 재생 리스트에 추가한다.
     *
     * @param localHttpPath
     * @return 로컬 웹 서버의 재생 주소.
     * @throws Ncg2Exception
     */
    public String addHttpLiveStreamUrlForLocalPlayback(String localHttpPath) throws Ncg2Exception;

    /**
     * 등록된 재생 URL 목록을 삭제한다.
     */
    public void clearPlaybackUrls();

    /**
     * 진행형 다운로드 파일의 재생 URL 을 얻는다.
     *
     * @param absoluteFilePath - 파일의경로
     * @return 플레이어의 Path 참조를 위한 URL
     * @throws Ncg2Exception
     */
    public String addProgressiveDownloadUrlForPlayback(String absoluteFilePath) throws Ncg2Exception;

    /**
     * 진행형 다운로드 파일의 재생 URL 을 얻는다.
     * <p>
     * @param cid
     * @param siteId
     * @param absoluteFilePath
     * @return
     * @throws Ncg2Exception
     */
    public String addProgressiveDownloadUrlForPlaybackByCID(String cid, String siteId, String absoluteFilePath) throws Ncg2Exception;

    /**
     * 로컬 파일의 재생 URL 을 얻는다.
     *
     *  @param cid
     *  @param localHttpPath - 파일의 경로
     *  @param fileLength - 파일의 길이
     * @return 플레이어의 Path 참조를 위한 URL
     * @throws Ncg2Exception
     */
    public String addLocalFilePathForPlayback(String cid, String localHttpPath, long fileLength) throws Ncg2Exception;

    /**
     * 로컬 파일의 재생 URL 을 얻는다.
     *
     * @param localPath - 파일의 경로
     * @param fileLength - 파일의 길이
     * @return 플레이어의 Path 참조를 위한 URL
     * @throws Ncg2Exception
     */
    public String addLocalFilePathForPlayback(String localPath, long fileLength) throws Ncg2Exception;

    /**
     * 로컬 파일의 재생 URL 을 얻는다.
     *
     * @param cid
     * @param siteId
     * @param localPath
     * @param fileLength
     * @return 플레이어의 Path 참조를 위한 URL
     * @throws Ncg2Exception
     */
    public String addLocalFilePathForPlaybackByCID(String cid, String siteId, String localPath, long fileLength) throws Ncg2Exception;

    /**
     * 로컬 파일의 재생 URL 을 얻는다.
     *
     * @param cid
     * @param siteId
     * @param userId
     * @param localPath
     * @param fileLength
     * @return 플레이어의 Path 참조를 위한 URL
     * @throws Ncg2Exception
     */
    public String addLocalFilePathForPlaybackByCID(String cid, String siteId, String userId, String localPath, long fileLength) throws Ncg2Exception;

    /**
     * 다중 연결 감지를 사용할 것인지를 설정한다.
     * @param flag - 사용 여부
     */
    public void setEnableMultipleConnectDetection(boolean flag);
    
    /**
     * HLS GET 요청시 User-Agent 값을 체크 여부를 설정한다.
     * @param flag - 사용 여부
     */
    public void setEnableUserAgentChecking(boolean flag);

    /**
     * 커스텀 쿠키를 설정한다.
     * @param cookie - 커스텀 쿠키
     */
    public void setCustomCookie(String cookie);

    /**
     * 쿠키 체크 여부를 설정한다.
     * @param flag - 쿠키 체크 여부
     */
    public void setCookieChecking(boolean flag);

    /**
     * LWS 예외 이벤트 리스너를 매핑시킨다.
     * @param listener
     */
    public void setWebServerListener(WebServerListener listener);

    /**
     * HDMI 검출 여부를 반환한다.
     * @return
     */
    public boolean isHdmiDetecting();
}
