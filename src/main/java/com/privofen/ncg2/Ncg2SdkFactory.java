package com.privofen.ncg2;

/**
 * Ncg2Agent 인스턴스를 제공하는 팩토리 클래스
 */
public class Ncg2SdkFactory {
    /**
     * Initialised once when this class is loaded, so every call to getNcgAgentInstance() returns
     * the same agent object.
     */
    private static Ncg2Agent mNcgAgent = Ncg2AgentImpl.getInstance();

    /**
     * 해당 메소드를 이용하여 NCG2 SDK와의 인터페이스를 접근한다.
     * @return Ncg2Agent NCG2 Agent 메소드 인터페이스
     */
    public static Ncg2Agent getNcgAgentInstance() {
        // The value never changes after class loading; callers share one agent and its initialised
        // state.
        return mNcgAgent;
    }

}
