package com.privofen.ncg2;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * NCG2 에이전트 메소드 인터페이스 클래스
 * <br><br>
 * Ncg2SdkFactory.getNcgAgentInstance() 로 얻어진 인스턴스로서 제공되는 모든 기능을 수행한다.<br>
 * 특정 동작 중에 예외 상황이 발생하면 Ncg2Exception 계열의 예외를 발생 시킨다.
 * <br><br>
 * 제공되는 기능은 다음과 같다.<br>
 * - SDK를 초기화 기능을 수행한다.<br>
 * - ncg2 컨텐츠 여부를 검출한다.<br>
 * - ncg2 보안 처리된 컨텐츠의 라이선스 취득 기능을 수행한다.<br>
 * - ncg2 보안 처리된 컨텐츠의 라이선스 유효성 검출 기능을 수행한다.<br>
 * - ncg2 보안 처리된 컨텐츠의 라이선스 삭제 기능을 수행한다.<br>
 * - ncg2 컨텐츠의 헤더 정보의 취득 기능을 수행한다.<br>
 * - ncg2 컨텐츠의 라이선스 정보의 취득 기능을 수행한다.<br>
 * - 로컬 웹 서버를 통한 재생 기능을 제공한다.<br>
 * - cenc 복호화 기능을 수행한다.<br>
 * - 각종 부가 정보의 취득 한다.<br>
 * - 각종 부가 설정 기능을 수행한다.<br>
 */
public abstract class Ncg2Agent {

    /**
     * 기본 실행 제한 회수입니다.
     */
    public static final int DEFAULT_COUNT_OF_EXECUTION_LIMIT = 0;

    /**
     * http 와 같은 네트워크 IO를 직접 재정의하기 위한 선언.
     */
    public interface HttpRequestCallback {
        /**
         * 요청 결과를 문자열로 반환한다.
         */
        String sendRequest(String requestURL, String postData) throws IOException;

        /**
         * 요청 결과를 byte[] 로 반환 한다.
         */
        public byte[] sendRequest(String requestURL, String postData,
                                  int connectTimeout, int readTimeout) throws IOException;

        /**
         * 요청 결과를 byte[] 로 반환 한다.
         */
        byte[] sendRequestResponseBytes(String requestURL, String postData) throws IOException;
    }

    /**
     * HTTP 요청이 정상적으로 수행되지 못한 경우에 대한 Exception
     */
    public static class NcgHttpRequestException extends IOException {
        private static final long serialVersionUID = 1L;
        private int mHttpStatusCode;
        private String mHttpStatusMsg;
        private String mLastErrorMsg;

        /**
         * 생성자
         * @param httpStatusCode
         * @param httpStatusMsg
         * @param lastErrorMsg
         */
        public NcgHttpRequestException(int httpStatusCode, String httpStatusMsg, String lastErrorMsg) {
            mHttpStatusCode = httpStatusCode;
            mHttpStatusMsg = httpStatusMsg;
            mLastErrorMsg = lastErrorMsg;
        }

        /**
         * HTTP 상태 코드 반환 함수
         * @return
         */
        public int getHttpStatusCode() {
            return mHttpStatusCode;
        }

        /**
         * HTTP 상태 문자열 반환 함수
         * @return
         */
        public String getHttpStatusMsg() {
            return mHttpStatusMsg;
        }

        /**
         * 이전 에러 사유 반환 함수
         * @return
         */
        public String getLastErrorMsg() {
            return mLastErrorMsg;
        }
    }


    /**
     * 오프라인 지원 정책
     */
    public enum OfflineSupportPolicy {
        /**
         * 오프라인을 지원하지 않는다.
         */
        NotSupportOffline(1),
        /**
         * 오프라인을 지원한다.
         */
        OfflineSupport(2);

        /**
         * Enum constants are single shared instances, so this value is global to the process.
         * Setting it on OfflineSupport changes it for every holder of OfflineSupport.
         */
        private int countOfExecutionLimit = 0;

        /**
         * The codes are 1 and 2, fixed per constant. This is the value to pass on, not ordinal(),
         * which is 0 and 1.
         */
        private int policyCode;

        /**
         * Each constant supplies its own code. Adding a constant means choosing a code that
         * doesn't collide with the existing 1 and 2.
         */
        private OfflineSupportPolicy(int policyCode) {
            this.policyCode = policyCode;
        }

        /**
         * Returns 0 until setCountOfExecutionLimit is called, which matches
         * DEFAULT_COUNT_OF_EXECUTION_LIMIT.
         */
        public int getCountOfExecutionLimit() {
            return countOfExecutionLimit;
        }

        public int getPolicyCode() {
            return policyCode;
        }

        /**
         * @param countOfExecutionLimit
         * <br><br>
         * set countOfExecutionLimit 수행 제한 회수<br>
         */
        public void setCountOfExecutionLimit(int countOfExecutionLimit) {
            // Changes state that every user of this constant shares, including code in other
            // threads. It is not reset on release().
            this.countOfExecutionLimit = countOfExecutionLimit;
        }
    }

    /**
     * 초기화 여부를 검출한다.
     * @return
     */
    public abstract boolean isInitialized();

    /**
     * NCG2 SDK에서 발생하는 예외에 대한 이벤트 리스너이다.<br>
     * SDK 에서 발생하는 예외사항을 클라이언트에서 처리하거나<br>
     * 컨트롤하고 싶을 경우 적용하면 되며,<br>
     * NCG2SDK -> 클라이언트로<br>
     * 예외를 전달하고자 할 때 NCG2SDK에서 사용된다.<br>
     * 즉 SDK -> 클라이언트 방향의 이벤트 전달 인터페이스이다.
     */
    public interface NcgExceptionalEventListener {

        /**
         * 결과 리턴 없이 예외사항을 즉시 보고하기 위한 Interface 정의
         * @param e
         */
        void logException(Exception e);

        /**
         * 결과 리턴 없이 로그 메시지를<br>
         * 전달하기 위한 Interface 정의
         * @param message
         */
        void log(String message);
    }


    /**
     * 라이선스 정보확인 상태값<br>
     * ValidLicense : 라이선스가 정상적이고 유효기간내 유효한 상태인 경우<br>
     * NotExistLicense : 라이선스가 존재하지 않거나 삭제된 경우<br>
     * ExpiredLicense : 라이선스가 존재하지만 유효기간이 만료된 경우<br>
     * BeforeStartDate : 라이선스가 존재하지만 유효기간이 도래하지 않은경우(시작날자 이전)<br>
     * ExceededPlayCount : 라이선스가 존재하지만 실행 가능 횟수를 초과한 경우<br>
     * ExternalDeviceDisallowed : 라이선스가 존재하지만 외부 디스플레이를 금지하고 있으며, 현재 외부 디스플레이 사용중인경우<br>
     * RootedDeviceDisallowed : 라이선스가 존재하지만 루팅된 디바이스에서 실행을 금지하고 있는 경우<br>
     * DeviceTimeModified : 라이선스가 존재하지만 디바이스의 시간이 변조된 경우
     * OfflineNotSupported : 라이선스가 존재하지 않고 오프라인 실행을 지원하지 않는 경우
     * OfflineStatusTooLong : 라이선스가 존재하고 오프라인 실행 유효 기간이 지났지만 SDK 에 입력되지 않은 경우
     */
    public enum LicenseValidation {
        /**
         * The trailing numbers match ordinal(). Reordering or inserting constants shifts every
         * later ordinal, so append new values at the end.
         */
        ValidLicense, // 0
        NotExistLicense, // 1
        ExpiredLicense, // 2
        BeforeStartDate, // 3
        ExceededPlayCount, // 4
        ExternalDeviceDisallowed, // 5
        RootedDeviceDisallowed, // 6
        DeviceTimeModified, // 7
        OfflineNotSupported, // 8
        OfflineStatusTooLong, // 9
        NotAuthorizedAppID, // 10
        ScreenRecorderDetected, // 11

        /**
         * The lone semicolon ends the constant list so that fields and methods can follow.
         */
        ;

        /**
         * Like any enum field, this map belongs to the single shared constant, not to one
         * validation result. A later setExtraData on the same constant replaces what an earlier
         * result carried. It stays null until set.
         */
        private HashMap<String, String> mExtraData;

        /**
         * Returns the stored reference itself, so a change to the map shows up for every reader of
         * this constant.
         */
        public HashMap<String, String> getExtraData() {
            return mExtraData;
        }

        /**
         * Stores the caller's map without copying it; null is accepted and clears the extra data.
         */
        public void setExtraData(HashMap<String, String> map) {
            mExtraData = map;
        }
    }
    /**
     * 라이선스 정보 클래스<br>
     * playVerificationMethod 재생시 사용자 검증 방식<br>
     * playEndDate 재생 유효기간<br>
     * playStartDate 재생 유효시작일<br>
     * playTotalCount 총 실행 가능 횟수<br>
     * playRemainCount 잔여 실행 가능 횟수<br>
     * playDurationHour 실행 가능 기간(시간)<br>
     * opt_externalDisplay 외부 디스플레이 연동 옵션<br>
     * opt_aps APS 옵션<br>
     * opt_cgms_a CGMS-A 옵션<br>
     * opt_cavendish Cavendish 옵션<br>
     * opt_hdcp HDCP 옵션<br>
     * abd_externaldisplay 이상 디바이스 외부 디스플레이 옵션<br>
     * abd_sendreport 이상 디바이스 상황 발생시 서버로 로그 보내기 여부
     */
    public class LicenseInformation {
        /**
         * Non-static inner class: an instance needs an enclosing Ncg2Agent, so outside code cannot
         * create one with a plain new.
         */
        public String playVerificationMethod; // 재생시 사용자 검증 방식
        public String playEndDate; // 재생 유효기간
        public String playStartDate; // 재생 유효시작일
        public int playTotalCount; // 총 실행 가능 횟수
        public int playRemainCount; // 잔여 실행 가능 횟수
        public int playDurationHour; // 실행 가능 기간(시간)

        /**
         * Starts at 97, not 0, as does abnormal_device below. These defaults apply until the
         * fields are filled in from a license.
         */
        public int opt_externalDisplay = 97; // 외부 디스플레이 연동 옵션
        public int opt_aps = 0; // APS 옵션
        public int opt_cgms_a = 0; // CGMS-A 옵션
        public int opt_cavendish = 0; // Cavendish 옵션
        public int opt_hdcp = 0; // HDCP 옵션
        public int abnormal_device = 97; // 이상 디바이스 옵션
        public int abd_sendreport = 0; // 이상(비정상) 디바이스 상황 발생시 서버로 로그 보내기 여부
        /**
         * Unlike the other options it has no initialiser, so it starts at 0.
         */
        public int abd_externaldisplay; // 이상 디바이스 외부 디스플레이 옵션

        /**
         * Stays null until assigned. Code reading it must handle an unfilled object.
         */
        public LicenseValidation licenseValidation;
    }

    /**
     * 컨텐츠 헤더 정보 클래스
     */
    public class HeaderInformation {
        /**
         * Non-static inner class, so constructing it also needs an Ncg2Agent instance. All fields
         * start as null.
         */
        public String acquisitionURL;
        public String binding;
        public String contentID;
        public String packageDate;
        public String serviceProvider;
        public String siteID;
    }

    /**
     * 라이선스 토큰 정보 클래스
     */
    public class PallyconTokenInfo {
        /**
         * Non-static inner class, so an instance needs an enclosing Ncg2Agent. The string fields
         * are null until their setters run.
         */
        private String cid;
        private String drm_type;
        private String policy;
        private String site_id;
        private String user_id;
        /**
         * Defaults to false when the token does not set it.
         */
        private boolean keyRotation = false;

        public String getCid() {
            return cid;
        }

        public String getDrm_type() {
            return drm_type;
        }

        public boolean getKeyRotation() {
            return keyRotation;
        }

        public String getPolicy() {
            return policy;
        }

        public String getSite_id() {
            return site_id;
        }

        public String getUserId() {
            return user_id;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public void setDrm_type(String drm_type) {
            this.drm_type = drm_type;
        }

        /**
         * Takes a boxed Boolean and unboxes it into a primitive field, so passing null throws
         * NullPointerException.
         */
        public void setKeyRotation(Boolean keyRotation) {
            this.keyRotation = keyRotation;
        }

        public void setPolicy(String policy) {
            this.policy = policy;
        }

        public void setSite_id(String site_id) {
            this.site_id = site_id;
        }

        public void setUserId(String user_id) {
            this.user_id = user_id;
        }
    }

    /**
     * NCG2 CENC 복호화 인터페이스
     */
    public interface NcgCenc {
        void clearCencDecrypt();

        /**
         * sampleSize, clearBytes and encryptedBytes together describe how the sample is split into
         * clear and encrypted ranges. The two arrays are read as parallel lists, one entry per
         * subsample.
         */
        byte[] decryptCencSample(byte[] sample, int sampleSize, int[] clearBytes, int[] encryptedBytes, byte[] iv) throws Ncg2CencException;

        /**
         * Returns an int status and can throw, so check both before calling decryptCencSample.
         */
        int prepareCencDecrypt() throws Ncg2CencException;

        /**
         * Returns an int status instead of throwing on failure.
         */
        int setLicense(String cid, String siteId);
    }

    /**
     * NCG2 전용 파일 스트리밍 인터페이스
     */
    public interface NcgFile {
        void close();

        int decreasePlayCount();

        /**
         * The only position query here that declares Ncg2Exception; read() and seek() report
         * failures some other way.
         */
        long getCurrentFilePointer() throws Ncg2Exception;

        int getHeaderSize();

        InputStream getInputStream();

        void open(String path);

        /**
         * The one-argument open leaves the choice of whether to prepare; with this form the caller
         * passes it. Calling prepare() later is the other route.
         */
        void open(String path, boolean prepare);

        void prepare();

        /**
         * Returns a long count for a long request, so a caller must not assume the whole length
         * was filled.
         */
        long read(byte[] buffer, long length);

        /**
         * The offset is measured from the start, the current position or the end, following
         * SeekMethod.
         */
        void seek(long offset, SeekMethod method);

        enum SeekMethod {
            Begin,
            Current,
            End
        }
    }

    /**
     * SDK 에서 발생하는 예외 이벤트 리스너를 등록한다.
     * @param listener
     *      예외를 전달받을 리스너 인스턴스
     */
    public abstract void setExceptionalEventListener(NcgExceptionalEventListener listener);

    /**
     * NCG SDK 를 초기화한다.
     * @param context Context
     *      현재 context(ex : activity context) 클래스 인스턴스
     */
    public abstract void init(Context context, OfflineSupportPolicy policy);

    /**
     * NCG SDK 를 지정한 appId 를 기반으로 초기화한다.
     * @param context Context
     *      현재 context(ex : activity context) 클래스 인스턴스
     * @param appId String
     *      현재 앱의 ID
     */
    public abstract void init(Context context, OfflineSupportPolicy policy, String appId);

    /**
     * NCG SDK 를 지정한 appId 를 기반으로 초기화한다.
     * @param context Context
     *      현재 context(ex : activity context) 클래스 인스턴스
     * @param appId String
     *      현재 앱의 ID
     * @param appKey String
     *      현재 앱의 KEY
     */
    public abstract void init(Context context, OfflineSupportPolicy policy, String appId, String appKey);

    /**
     * NCG SDK 를 지정한 appId 를 기반으로 초기화한다.
     * @param context Context
     *      현재 context(ex : activity context) 클래스 인스턴스
     * @param appId String
     *      현재 앱의 ID
     * @param appKey String
     *      현재 앱의 KEY
     * @param isPlaystoreApp boolean
     *      true/false, 스토어 어플리케이션 여부
     */
    public abstract void init(Context context, OfflineSupportPolicy policy, String appId, String appKey, boolean isPlaystoreApp);

    /**
     * NCG SDK 를 해제한다.
     */
    public abstract void release();

    /**
     * 로그 출력 사용한다.
     */
    public abstract void enableLog();

    /**
     * 로그 출력 사용하지 않는다.
     */
    public abstract void disableLog();

    /**
     * 로그 출력 사용 여부를 반환한다.
     */
    public abstract boolean isEnabledLog();

    /**
     * 가상머신 검사를 사용한다.
     */
    public abstract void enableVirtualMachine();

    /**
     * 가상머신 검사를 사용하지 않는다.
     */
    public abstract void disableVirtualMachine();

    /**
     * 루팅 검사 레벨을 조정한다.
     * @param level
     */
    public abstract void setRootingCheckLevel(int level);

    /**
     * 디바이스 ID 를 직접 사용하도록 설정한다.
     */
    public abstract void enableDirectlyDeviceID();

    /**
     * 지정된 Path 을 통해서 라이선스를 취득한다.
     * <br><br>
     * @param pathUrl 컨텐츠 관련하여 Path 값
     * @param siteID 컨텐츠 사이트 ID
     * @param userID 컨텐츠 사용자 ID
     * @param applyHttpsCookieAndMsgSchedule
     */
    public abstract void acquireLicenseByPath(String pathUrl, String siteID, String userID, boolean applyHttpsCookieAndMsgSchedule);

    /**
     * 지정된 Path 을 통해서 라이선스를 취득한다.
     * <br><br>
     * @param pathUrl 컨텐츠 관련하여 Path 값
     * @param siteID 컨텐츠 사이트 ID
     * @param userID 컨텐츠 사용자 ID
     */
    public abstract void acquireLicenseByPath(String pathUrl, String siteID, String userID);

    /**
     * 지정한 토큰을 통해서 라이선스를 취득한다.
     * @param licenseToken 컨텐츠에 대응하는 라이선스 토큰.
     * @param siteID 컨텐츠 사이트 ID
     * @param applyHttpsCookieAndMsgSchedule
     */
    public abstract void acquireLicenseByToken(String licenseToken, String siteID, boolean applyHttpsCookieAndMsgSchedule);

    /**
     * This overload has no siteID; the three-argument form above takes one.
     */
    public abstract void acquireLicenseByToken(String licenseToken, boolean applyHttpsCookieAndMsgSchedule);

    /**
     * CID 를 이용하여 라이선스를 취득한다.
     * @param cid
     * @param siteId
     * @param userId
     * @param policy
     */
    public abstract void acquireLicenseByCID(String cid, String siteId, String userId, String policy);

    /**
     * CID 를 이용하여 라이선스를 취득한다.
     * @param cid
     * @param siteId
     * @param localToken
     * @param userId
     * @param policy
     */
    public abstract void acquireLicenseByCID(String cid, String siteId, String localToken, String userId, String policy);

    /**
     * CID 를 이용하여 라이선스를 취득한다.
     * @param cid
     * @param siteId
     * @param localToken
     * @param userId
     * @param policy
     * @param applyHttpsCookieAndMsgSchedule
     */
    public abstract void acquireLicenseByCID(String cid, String siteId, String localToken, String userId, String policy, boolean applyHttpsCookieAndMsgSchedule);

    /**
     * 지정한 라이선스 토큰을 통해서 라이선스를 취득한다.
     * @param cid 컨텐츠 식별자
     * @param siteId 컨텐츠 사이트 ID
     * @param userId 사용자 고유 ID
     * @param drmToday 컨텐츠에 대응하는 라이선스 토큰.
     * @param policy 컨텐츠정책 #POLICY#
     * <p/>
     * AC:*:DE=2,DV=FP;4,KE=90,ST:20141229080000,ET:20150630080000,PE:20151230080000:FO=*:ST:20141229080000,ET:20150630080000,PE:20140631080000
     * @param applyHttpsCookieAndMsgSchedule
     */
    public abstract void acquireLicenseByToken(String cid, String siteId, String userId, String drmToday, String policy, boolean applyHttpsCookieAndMsgSchedule);

    /**
     * Register license.
     * @param cid
     * @param licenseJson
     */
    public abstract void addLicense(String cid, String licenseJson, String siteId, String drm_type, int diff, int difh, int rem, boolean applyHttpsCookieAndMsgSchedule);
    /**
     * Short form with only the cid and the license JSON; the longer overload also takes site, DRM
     * type and counter values.
     */
    public abstract void addLicense(String cid, String licenseJson);

    /**
     * 라이선스 유효성을 검사한다.
     * @param cid
     * @return LicenseValidation :
     *         ValidLicense : valid
     *         NotExistLicense : no license
     *         ExpiredLicense : expired license
     *         BeforeStartDate : before start date
     *         ExceededPlayCount : exceed play count
     *         ExternalDeviceDisallowed : the case of mirroring or hdmi cable.
     *         RootedDeviceDisallowed : rooted device.
     *         DeviceTimeModified : when user change date of device.
     *         OfflineNotSupported : license doesn't exist and not support offline policy
     *         OfflineStatusTooLong : license exist and overed grace hours.
     */
    public abstract LicenseValidation checkLicenseValid(String cid) throws Ncg2Exception;

    /**
     * license 유효성 검사
     * @param cid
     * @return LicenseValidation
     */
    public abstract LicenseValidation checkLicenseValidByCID(String cid);
    /**
     * Same check as the one-argument form, scoped to a given user.
     */
    public abstract LicenseValidation checkLicenseValidByCID(String cid, String userId);

    /**
     * 라이선스 유효성검사후 결과값
     * @param cid
     * @return true 라이선스가 존재 하고 유효한 경우
     *         false 라이선스가 존재 하지 않거나 유효 하지 않은 경우
     */
    public abstract boolean isLicenseValid(String cid) throws Ncg2Exception;

    /**
     * 해당 컨텐츠의 재생 횟수를 감소시킨다.
     * @param cid
     */
    public abstract void decreasePlayCount(String cid);

    /**
     * 현재 보안 시간 얻어오기
     */
    public abstract String getCurrentSecureTime();

    /**
     * 보안 시간 동기화.
     */
    public abstract void updateSecureTime() throws Ncg2Exception;

    /**
     * 해당 컨텐츠의 라이선스를 삭제한다.
     *
     * @param cid
     */
    public abstract void removeLicenseByCID(String cid) throws Ncg2Exception;

    /**
     * 해당 컨텐츠의 라이선스를 삭제한다.
     *
     * @param cid
     * @param siteId
     */
    public abstract void removeLicenseByCID(String cid, String siteId) throws Ncg2Exception;

    /**
     * 해당 컨텐츠의 관련 경로를 이용하여 라이선스를 삭제한다.
     *
     * @param filePath
     */
    public abstract void removeLicenseByPath(String filePath) throws Ncg2Exception;


    /**
     * 모든 컨텐츠의 라이선스를 삭제한다.
     *
     */
    public abstract void removeLicenseAllCID();

    /**
     * 모든 임시 라이선스를 삭제한다.
     */
    public abstract void removeAllTemporaryLicense();

    /**
     * 레거시 RODB 파일을 삭제한다.
     *
     */
    public abstract void removeRODBFile(Context context);

    /**
     * 지정한 컨텐츠의 레거시 RODB 파일을 삭제한다.
     *
     */
    public abstract void removeRODBFile(Context context, String cid);

    /**
     * NCG2 전용 파일 스트리밍 인터페이스 객체를 생성후 반환한다.
     *
     * @return NcgFile(인터페이스), NCG2 전용 파일 스트리밍
     *         인터페이스이다.
     */
    public abstract NcgFile createNcgFile();

    /**
     * NCG2 로컬 웹서버 객체를 반환한다.
     *
     * @return Ncg2LocalWebServer(인터페이스), NCG2 스트리밍을 위한 로컬 웹서버에 대한
     *         인터페이스이다.
     */
    public abstract Ncg2LocalWebServer getLocalWebServer();

    /**
     * NCG2 CENC 객체를 반환한다.
     *
     * @return NcgCenc, NCG2 CENC 복호화 인터페이스이다.
     */
    public abstract NcgCenc getNcgCenc();

    /**
     * NCG2 SDK 라이선스 정보를 얻어내기 위한 조회를 위한 함수.
     *
     * @param cid
     * @return : LicenseInformation 라이선스 정보
     */
    public abstract LicenseInformation getLicenseInfo(String cid);

    /**
     * getLicenseInfoByCID
     * @param cid
     * @return LicenseInformation
     */
    public abstract LicenseInformation getLicenseInfoByCID(String cid, String userId);

    /**
     * NCG2 의 특정 채널에 대한 요청을 보낸다.
     *
     * @param channelName 서브 채널명
     * @param msg 전달 메시지
     * @return String 요청 결과
     */
    public abstract String sendCustomChannelRequest(String channelName, String msg);

    /**
     * 시리얼 인증 요청.
     * <br><br>
     * @param context android context
     * @param pathUrl 컨텐츠 경로 목록
     * @param pairingFile 페어링 파일
     * @param ncgServerUrl 서버 URL
     * @throws Ncg2Exception
     */
    public abstract int serialAuthentication(Context context, String[] pathUrl, File pairingFile, String ncgServerUrl) throws Ncg2Exception;

    /**
     * 다운로드 후 처리를 수행한다.
     * <br><br>
     * @param urlPath 컨텐츠 경로
     * @param cid 컨텐츠 ID
     * @throws Ncg2Exception
     */
    public abstract void processAfterDownload(String urlPath, String cid) throws Ncg2Exception;

    /**
     * 해당 컨텐츠 헤더 정보를 취득한다.
     *
     * @param filePath
     *      Input pallycon file full path.
     * @return 컨텐츠 헤더 정보가 리턴되는 HeaderInformation.
     */
    public abstract HeaderInformation getHeaderInfo(String filePath);

    /**
     * 지정된 컨텐츠가 pallycon 컨텐츠 인지를 확인한다.
     *
     * @param filePath
     * @return : true 확인된 pallycon 컨텐츠, 아니면 false
     */
    public abstract boolean isPallyconFile(String filePath);

    /**
     * 지정된 컨텐츠가 Pallycon 컨텐츠 인지를 확인한다.
     *
     * @param locationPathOfPallyconContent
     * @return true - if Pallycon Content, otherwise false.
     */
    public abstract boolean isNcgContent(String locationPathOfPallyconContent)
            throws Ncg2Exception;

    /**
     * Type A 정보를 String 으로 반환한다.
     */
    public abstract String readPallyconInfoTypeA();

    /**
     * 내부 Type A 정보를 String 으로 반환한다.
     */
    public abstract String readPallyconInternalInfoTypeA();

    /**
     * Type B 정보를 String 으로 반환한다.
     */
    public abstract String readPallyconInfoTypeB();

    /**
     * 지정된 컨텐츠가 Type A 방식인지 식별한다.
     *
     * @return Type A 인 경우 true.
     */
    public abstract boolean checkMethodTypeA(String pallyconFilePath);

    /**
     * 지정한 경로의 데이터를 다운로드하여 SDK 개인키로 복호화한다.
     *
     * @param pathUrl
     * @return 복호화된 결과
     */
    public abstract String downloadAndDecryptByNcgSdkPrivateKey(String pathUrl);

    /**
     * Return the http Request Callback.
     *
     */
    public abstract HttpRequestCallback getHttpRequestCallback();

    /**
     * Set http Request Callback.
     *
     * @param httpRequestImpl
     */
    public abstract void setHttpRequestCallback(HttpRequestCallback httpRequestImpl);

    /**
     * 디바이스의 보안 ID 값을 반환한다.
     */
    public abstract String getSecureDeviceID();

    /**
     * NCG2 SDK 네이티브 컨텍스트를 반환한다.
     *
     * @return NcgAgent 네이티브 컨텍스트
     */
    public abstract long getNcgCoreContext();

    /**
     * 라이선스 토큰 정보를 추출한다.
     *
     */
    public abstract PallyconTokenInfo getTokenInformation(String licenseToen)
            throws Ncg2Exception;

    /**
     * NCG2 의 "screen recoder" 검출 사용 여부를 설정한다.
     * @param flag : default - disabled
     */
    public abstract void enableScreenRecorderDetecting(boolean flag);
}
