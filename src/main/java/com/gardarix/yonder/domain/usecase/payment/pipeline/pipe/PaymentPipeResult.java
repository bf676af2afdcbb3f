/*
 * Declares two result values a payment pipeline step can produce. EldeLinConfirm carries a coin
 * amount as a long, and UnlockConfirm carries a bundle count as an int. Both are immutable, and
 * their equals, hashCode and toString depend only on that one field. Two instances of the same
 * class holding the same number are therefore equal and can serve as map keys.
 */
package com.gardarix.yonder.domain.usecase.payment.pipeline.pipe;

public interface PaymentPipeResult {
    final class EldeLinConfirm implements PaymentPipeResult {
        public final long insufficientCoin;

        public EldeLinConfirm(long insufficientCoin) {
            this.insufficientCoin = insufficientCoin;
        }

        @Override
        public final String toString() {
            return new StringBuilder("EldeLinConfirm(insufficientCoin=").append(insufficientCoin)
                    .append(')').toString();
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // The instanceof check also rejects null and UnlockConfirm, so an EldeLinConfirm and
            // an UnlockConfirm holding the same number are never equal.
            if (!(o instanceof EldeLinConfirm)) {
                return false;
            }
            EldeLinConfirm other = (EldeLinConfirm) o;
            return insufficientCoin == other.insufficientCoin;
        }

        @Override
        public final int hashCode() {
            // Long.hashCode folds the high and low 32 bits together, so small values such as 5
            // hash to themselves.
            return Long.hashCode(insufficientCoin);
        }
    }

    final class UnlockConfirm implements PaymentPipeResult {
        public final int bundleCount;

        public UnlockConfirm(int bundleCount) {
            this.bundleCount = bundleCount;
        }

        @Override
        public final String toString() {
            return new StringBuilder("UnlockConfirm(bundleCount=").append(bundleCount).append(')').toString();
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof UnlockConfirm)) {
                return false;
            }
            UnlockConfirm other = (UnlockConfirm) o;
            return bundleCount == other.bundleCount;
        }

        @Override
        public final int hashCode() {
            // The count itself is the hash, so a bundle count of 3 hashes to 3.
            return bundleCount;
        }
    }
}
