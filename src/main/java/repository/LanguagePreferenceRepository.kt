/*
 * Callers collect the preference as a Flow instead of reading one value.
 */
package repository

import com.gardarix.yonder.domain.model.setting.LanguagePreference
import kotlinx.coroutines.flow.Flow

/** Gives the language the user chose for the app (null when none was chosen). */
interface LanguagePreferenceRepository {
    fun getUserLanguagePreference(): Flow<LanguagePreference?>
}
