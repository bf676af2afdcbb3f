package com.naver.nelo.sdk.android.log;

/**
 * 생성하는 로그의 타입을 지정. {@link //LogType#NORMAL}은 로그들의 집합, {@link //LogType#CRASH}는 각 애플리케이션의 crash report 버전으로 파악되면 된다.
 *
 */
public enum  LogType {

    /**
     * 일반 로그 형태이다. 실제 어플케이션 실행 정보들을 수집하여 metric 형태로 나타내어준다.
     */
    NORMAL(0x01),

    /**
     * crash 에 대한 정확한 정보들을 제공한다.
     */
    CRASH(0x02);

    /**
     * Numeric code for each type: 0x01 for NORMAL, 0x02 for CRASH.
     */
    private final int value;

    LogType(int value) {
        this.value = value;
    }

    /**
     * The accessor name carries the module suffix, so callers must use it exactly as written.
     */
    public final int getValue$nelo_sdk_release() {
        return this.value;
    }
}
