/*
 * Implements the preference repository over a store that has a remote API and a local cache. Each
 * network method passes the API's Single through l_2.networkRequest, casts the result back to a
 * Single and maps the reply to Message or ReadingPrefers. Local data is kept as JSON strings:
 * reading prefs go under "prefers_list", and settings go under "preference_settings_" plus the
 * userId. cachePreferenceSetting reads the current settings through getPreferenceSetting before it
 * writes, so a null argument keeps the value already cached.
 */
package com.elritix.data.preference

import android.support.v4.media.session.KeyValueStore
import com.squareup.moshi.Types
import com.google.common.base.l_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util
import com.elritix.data.preference.network.model.PreferenceSettingsModel
import com.elritix.data.preference.network.model.PreferenceSettingsModelJsonAdapter
import com.elritix.data.preference.network.model.PrefersItemModel
import com.elritix.data.preference.network.model.PrefersModel
import com.elritix.data.preference.network.model.ReadPrefersModel
import com.elritix.data.preference.network.model.SectionsModel
import preference.PreferenceStore
import domain.Message
import io.reactivex.Single
import mapper.toMessage
import mapper.toPreferenceSettings
import mapper.toReadingPrefers
import app.reading.prefer.PreferenceSettings
import prefer.PrefersItem
import app.reading.prefer.ReadingPrefers
import repository.PreferenceRepository

class PreferenceDataRepository(private val store: PreferenceStore) : PreferenceRepository {
	/**
	 * The cache is written in doOnSuccess, so a failed request leaves cached settings as they
	 * were; systemNotification fills cachePreferenceSetting's second parameter, which that method
	 * stores as systemNotification.
	 */
	override fun savePreferenceSetting(maleSection: String?, systemNotification: String, tagRecommend: String?, userId: String): Single<Message> {
		return l_2.networkRequest(store.remote.api.savePreferenceSetting(maleSection, systemNotification, tagRecommend)
			.doOnSuccess {
				cachePreferenceSetting(maleSection, systemNotification, tagRecommend, userId)
			}
			.map { it.toMessage() }) as Single<Message>

	}

	/**
	 * Overwrites the whole stored list each time; an empty list is stored as "[]".
	 */
	override fun cachePrefersList(list: List<PrefersItem>) {
		val prefers = list.map {
			PrefersItemModel(it.id, it.value)
		}
		val prefersModel = store.cache
		val items = list.map {
			PrefersItemModel(it.id, it.value)
		}
		val moshi = prefersModel.cacheClient.serializer
		// A parameterized type is needed so Moshi builds an adapter for List<PrefersItemModel>
		// rather than a raw List.
		val type = Types.newParameterizedType(List::class.java, PrefersItemModel::class.java)
		prefersModel.putString("prefers_list", moshi.adapter<List<PrefersItemModel>>(type, Util.NO_ANNOTATIONS, null).toJson(items))
	}

	/**
	 * Reads through KeyValueStore.get(), not through store.cache, and parses the JSON with the
	 * generated settings adapter.
	 */
	override fun getPreferenceSetting(userId: String): PreferenceSettings? {
		val prefersModel = store.cache
		val json = KeyValueStore.get().getString("preference_settings_$userId", "") ?: ""
		val adapter: JsonAdapter<PreferenceSettingsModel> = PreferenceSettingsModelJsonAdapter(prefersModel.cacheClient.serializer)
		// Falls back to default settings when nothing valid is cached
		val model = if (json.isEmpty()) {
			PreferenceSettingsModel()
		} else if (adapter.fromJson(json) == null) {
			PreferenceSettingsModel()
		} else {
			adapter.fromJson(json)
		}
		return model?.toPreferenceSettings()
	}

	/**
	 * Example: if maleSection "1" is cached and the call is ("2", null, null, id), then "2" is
	 * stored and the other fields keep their cached values; alreadySync is always carried over
	 * unchanged.
	 */
	override fun cachePreferenceSetting(maleSection: String?, femaleSection: String?, tagRecommend: String?, userId: String) {
		val prefersModel = store.cache
		val model = getPreferenceSetting(userId)
		maleSection?.let { model?.maleSection = it }
		femaleSection?.let { model?.systemNotification = it }
		tagRecommend?.let { model?.followUpdate = it }
		// Converts the domain object back into the network model so that the generated adapter can
		// serialize it.
		val settingsModel = if (model != null) {
			PreferenceSettingsModel(model.maleSection, model.systemNotification, model.followUpdate, model.alreadySync)
		} else {
			null
		}
		val json = PreferenceSettingsModelJsonAdapter(prefersModel.cacheClient.serializer).toJson(settingsModel)
		prefersModel.putString("preference_settings_$userId", json)
	}

	override fun getUserReadingPrefers(section: Int): Single<ReadingPrefers> {
		// The single section is wrapped in a one-element IntArray.
		return l_2.networkRequest(store.remote.api.getUserReadingPrefers(SectionsModel(intArrayOf(section)))
			.map { it.toReadingPrefers() }) as Single<ReadingPrefers>
	}

	override fun saveUserPrefers(select: ArrayList<PrefersItem>, tagRecommend: Int): Single<Message> {
		// Every call sends 1 as PrefersModel's first field; only tagRecommend and the items vary.
		return l_2.networkRequest(store.remote.api.saveUserPrefers(PrefersModel(1, tagRecommend, select.map {
			PrefersItemModel(it.id, it.value)
		}))
			.map { it.toMessage() }) as Single<Message>
	}

	override fun saveUserReadingPrefers(prefers: IntArray): Single<Message> {
		val prefersModel = store.remote
		return l_2.networkRequest(prefersModel.api.saveUserReadingPrefers(ReadPrefersModel(prefers))
			.map { it.toMessage() }) as Single<Message>
	}


	/** The local side of the store: its preferences (the reader's settings). */
	val localSource: PreferenceStore get() = store

	/** The whole store (its local side is the store itself), as the preference worker reads it. */
	val dataStore: PreferenceStore get() = store

	/** Uploads the user's saved preference tags [list], with the user's tag-recommend setting (on when never set). */
	fun uploadPrefers(list: List<PrefersItem>, userId: Int): Single<Message> =
		saveUserPrefers(ArrayList(list), getPreferenceSetting(userId.toString())?.followUpdate?.toIntOrNull() ?: 1)

}
