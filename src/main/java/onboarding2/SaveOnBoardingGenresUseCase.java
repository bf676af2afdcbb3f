/*
 * One suspendable use case that does one of two jobs, chosen by which constructor built it. Built
 * with the onboarding repository, it turns the given sub-genres into their ids and submits them;
 * built with the read-for-free repository, it ignores its argument and fetches the daily unlock
 * genre list. The mode field records the constructor, and execute switches on it, casting the
 * shared repository field back to the matching type. Both branches return the repository call's
 * result directly, passing the continuation through.
 */
package onboarding2;

import com.gardarix.yonder.data.repository.onboarding.OnBoardingRepositoryImpl;
import com.gardarix.yonder.data.repository.rewards.readforfree.ReadForFreeRepositoryImpl;
import com.gardarix.yonder.domain.core.SuspendableUseCase;
import com.gardarix.yonder.domain.model.genre.SubGenre;
import com.gardarix.yonder.domain.repository.onboarding.OnBoardingRepository;
import rewards.ReadForFreeSource;

import auth.model.AuthUser;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class SaveOnBoardingGenresUseCase extends SuspendableUseCase {

    // 0: onboarding repository, 1: read-for-free repository
    public final int mode;

    public final Object repository;

    public SaveOnBoardingGenresUseCase(OnBoardingRepositoryImpl repository) {
        super();
        this.mode = 0;
        this.repository = repository;
    }

    @Override // com.gardarix.yonder.domain.core.SuspendableUseCase
    public final Object execute(AuthUser authUser, Object param, Continuation continuation) {
        int mode = this.mode;
        Object repository = this.repository;
        switch (mode) {
            case 0:
                // param must be a List of SubGenre; ids keep the list's order, and an empty list
                // submits an empty id list.
                List<SubGenre> genres = (List<SubGenre>) param;
                List<Long> subGenreIds = new ArrayList<>();
                for (SubGenre subGenre : genres) subGenreIds.add(subGenre.getId());
                return ((OnBoardingRepositoryImpl) ((OnBoardingRepository) repository)).submitOnBoardingGenres(subGenreIds, continuation);
            // Any mode other than 0 reads the daily unlock genres; param must still be a Unit or the
            // cast throws ClassCastException.
            default:
                Unit unit = (Unit) param;
                return ((ReadForFreeRepositoryImpl) ((ReadForFreeSource) repository)).getDailyUnlockGenreList(continuation);
        }
    }

    public SaveOnBoardingGenresUseCase(ReadForFreeRepositoryImpl readForFreeRepository) {
        super();
        this.mode = 1;
        this.repository = readForFreeRepository;
    }
}
