/*
 * Asks the download repository whether an episode download succeeded for the signed-in user.
 * execute casts its untyped input to DownloadParams and forwards the title id, episode id and file
 * size, together with the user's id number and the continuation. The repository's suspending
 * result becomes the use case result. DownloadParams is a value holder whose equality and hash
 * cover all three fields.
 */
package com.gardarix.yonder.domain.usecase.download;

import auth.model.AuthUser;

import com.gardarix.yonder.domain.core.SuspendableUseCase;

import repository.DownloadRepository;

import kotlin.coroutines.Continuation;

/**
 * 회차 다운로드를 요청하는 Domain UseCase.
 */
public final class DownloadEpisodeUseCase extends SuspendableUseCase {

    public final DownloadRepository repository;

    public DownloadEpisodeUseCase(DownloadRepository repository) {
        this.repository = repository;
    }

    @Override
    public final Object execute(AuthUser authUser, Object input, Continuation continuation) {
        // Any input that is not a DownloadParams throws ClassCastException, and a null input fails
        // with NullPointerException when its fields are read.
        DownloadParams params = (DownloadParams) input;

        return repository.isDownloadSuccess(
                params.titleId,
                params.episodeId,
                params.fileSize,
                authUser.getIdNo(),
                continuation
        );
    }

    /**
     * 다운로드 요청 파라미터.
     */
    public static final class DownloadParams {
        /** 콘텐츠 식별자 */
        public final long titleId;
        /** 회차 식별자 */
        public final long episodeId;
        /** 회차 파일 크기 */
        public final long fileSize;

        public DownloadParams(long titleId, long episodeId, long fileSize) {
            this.titleId = titleId;
            this.episodeId = episodeId;
            this.fileSize = fileSize;
        }

        @Override
        public final String toString() {
            return new StringBuilder("Params(titleId=").append(titleId)
                    .append(", episodeId=").append(episodeId)
                    .append(", fileSize=").append(fileSize).append(')').toString();
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // A null argument fails instanceof, so equals(null) returns false.
            if (!(o instanceof DownloadParams)) {
                return false;
            }
            DownloadParams other = (DownloadParams) o;
            if (titleId != other.titleId) {
                return false;
            }
            if (episodeId != other.episodeId) {
                return false;
            }
            return fileSize == other.fileSize;
        }

        @Override
        public final int hashCode() {
            // Each field is mixed in with a factor of 31. For titleId 1, episodeId 2 and fileSize
            // 3 the hash is (1*31+2)*31+3 = 1026.
            return (Long.hashCode(titleId) * 31 + Long.hashCode(episodeId)) * 31 + Long.hashCode(fileSize);
        }
    }
}
