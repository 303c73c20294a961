/*
 * Captures the Pda type as a Gson TypeToken so the full generic Type is available for
 * deserialization.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import ru.quasalor.market.entity.common.Pda

class PdaType : TypeToken<Pda>()
