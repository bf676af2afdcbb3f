/*
 * Search-word DAO contract that adds, on top of the inherited entity operations, a way to observe
 * all rows and a suspending delete of every row.
 */
package app.search.data;

import app.database.migration.EntityDao;

import com.gardarix.yonder.data.entity.search.word.SearchWordEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.j1_2;

public interface SearchWordDao extends EntityDao<SearchWordEntity> {
    j1_2 observeAll();

    Object deleteAll(Continuation<? super Unit> continuation);
}
