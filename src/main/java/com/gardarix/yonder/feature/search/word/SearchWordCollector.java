/*
 * Collects DataResult emissions for the word-search fragment: a non-empty Success list goes to the
 * item adapter with the binding state set to HiddenState, while an empty list or an Error sets
 * ShownState.
 */
package com.gardarix.yonder.feature.search.word;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import com.gardarix.yonder.domain.model.DataResult;
import com.gardarix.yonder.feature.common.view.ViewState;

public final class SearchWordCollector<T> implements FlowCollector {
   public final SearchWordFragment fragment;

   public SearchWordCollector(SearchWordFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      DataResult it = (DataResult) value;
      // Loading falls through to the final return and leaves the view unchanged.
      if (!(it instanceof DataResult.Loading)) {
         boolean isSuccess = it instanceof DataResult.Success;
         SearchWordFragment fragment = this.fragment;
         if (isSuccess) {
            Object data = ((DataResult.Success) it).getData();
            boolean notEmpty = !((List) data).isEmpty();
            Unit result = null;
            List words = (List) (!notEmpty ? null : data);
            if (words != null) {
               // An empty list never reaches the adapter, so earlier items stay submitted behind
               // the shown state.
               fragment.getItemAdapter().submitList(words);
               fragment.getBinding().setState(ViewState.HiddenState.instance);
               result = Unit.INSTANCE;
            }

            if (result != null) {
               return Unit.INSTANCE;
            }
         } else if (!(it instanceof DataResult.Error)) {
            return Unit.INSTANCE;
         }

         // empty result or error
         fragment.getBinding().setState(ViewState.ShownState.instance);
      }

      return Unit.INSTANCE;
   }
}
