/*
 * A single click listener that serves two targets, chosen by id. Id 0 forwards the view, a card
 * and a URI action to BaseContentCardView.a. Any other id forwards a list and a visible header
 * state to the daily-unlock header's genre-menu handler. The three Object fields are cast only on
 * each click, so a mismatched type fails with ClassCastException at that point, not at
 * construction.
 */
package app.listeners;

import android.view.View;

import com.braze.models.cards.Card;
import com.braze.ui.actions.UriAction;
import com.braze.ui.contentcards.view.BaseContentCardView;
import com.gardarix.yonder.feature.rewards.readforfree.holder.DailyUnlockHeaderViewHolder;
import com.gardarix.yonder.feature.rewards.readforfree.model.DailyUnlockHeaderUiState;

import java.util.ArrayList;

public final class ClickActionListener implements View.OnClickListener {
    public final int id;

    public final Object target;

    public final Object firstArgument;

    public final Object secondArgument;

    public ClickActionListener(int i11, Object obj, Object obj2, Object obj3) {
        this.id = i11;
        this.target = obj;
        this.firstArgument = obj2;
        this.secondArgument = obj3;
    }

    @Override // android.view.View.OnClickListener

    public final void onClick(View view) {
        int i11 = this.id;

        switch (i11) {
            case 0:
                BaseContentCardView.a((BaseContentCardView) this.target, (Card) this.firstArgument, (UriAction) this.secondArgument, view);
                return;
            // Every id other than 0 arrives here, not only 1.
            default:
                DailyUnlockHeaderViewHolder.onGenreMenuClick((DailyUnlockHeaderViewHolder) this.target, (ArrayList) this.firstArgument, (DailyUnlockHeaderUiState.Visible) this.secondArgument, view);
                return;
        }
    }
}
