/*
 * Asynchronous source of gift box and pass data for a title. Each method takes a Kotlin
 * Continuation and returns Object, the Java form of a suspend function. It returns either the
 * result or a marker meaning it suspended and will resume the continuation later.
 */
package rewards.domain;

import com.gardarix.yonder.domain.model.common.PurchaseType;

import app.model.EpisodeUserRight;

import java.util.List;

import kotlin.coroutines.Continuation;

import payment.PaymentEpisodeInfo;
import payment.PaymentResult;
import payment.PaymentValidation;

public interface RewardsRepository {
  Object getGiftBoxStatus(long titleId, Continuation<? super PaymentEpisodeInfo> continuation);

  Object getGiftBoxDetail(long titleId, Continuation<? super EpisodeUserRight> continuation);

  Object getPassList(long titleId, long episodeId, PurchaseType purchaseType, int quantity,
    Continuation<? super List<PaymentResult>> continuation);

  Object claimGiftBox(long titleId, long purchaseId, Continuation<? super PaymentValidation> continuation);
}
