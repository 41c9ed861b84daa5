package com.telsarel.ai.app.feature.digitalhuman

import androidx.fragment.app.Fragment
import com.telsarel.ai.app.feature.digitalhuman.data.DigitalHumanMyVoiceDto
import com.telsarel.ai.app.feature.digitalhuman.data.DigitalHumanPersonPageDto
import com.telsarel.ai.app.feature.digitalhuman.data.DigitalHumanTemplatePageDto
import com.telsarel.ai.app.feature.digitalhuman.data.DigitalHumanVoiceDto
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class DigitalHumanHomeFragment : Fragment() {

    // Loads persons, templates and voices in parallel; the user's own voices fall back to an empty list on failure.
    private suspend fun loadAllDataResult(): Pair<
        Pair<DigitalHumanPersonPageDto, DigitalHumanTemplatePageDto>,
        Pair<List<DigitalHumanVoiceDto>, List<DigitalHumanMyVoiceDto>>,
    > = coroutineScope {
        // Inside coroutineScope, a failure in persons, templates or voices cancels the other
        // requests and is rethrown from this function.
        val personsDeferred = async { repository.getPersonsPage(1, 30) }
        val templatesDeferred = async { repository.getTemplatesPage(1, 30, sortParam()) }
        val voicesDeferred = async { repository.getVoices() }
        // Catching here keeps a failure to load the user's own voices from cancelling the sibling
        // requests.
        val myVoicesDeferred = async {
            runCatching {
                repository.getMyVoices()
            }.getOrDefault(emptyList())
        }
        (personsDeferred.await() to templatesDeferred.await()) to
            (voicesDeferred.await() to myVoicesDeferred.await())
    }
}
