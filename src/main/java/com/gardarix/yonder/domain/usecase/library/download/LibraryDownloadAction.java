package com.gardarix.yonder.domain.usecase.library.download;

/**
 * 라이브러리 다운로드 동작 상태.
 */
public abstract class LibraryDownloadAction {
    /**
     * 다운로드 진행 상태.
     */
    public static final class LibraryDownloadRunning extends LibraryDownloadAction {
        /**
         * Single shared instance, so states can be compared by identity.
         */
        public static final LibraryDownloadRunning INSTANCE = new LibraryDownloadRunning();
    }

    /**
     * 다운로드 일시 중지 상태.
     */
    public static final class LibraryDownloadPaused extends LibraryDownloadAction {
        /**
         * Single shared instance, so states can be compared by identity.
         */
        public static final LibraryDownloadPaused INSTANCE = new LibraryDownloadPaused();
    }
}
