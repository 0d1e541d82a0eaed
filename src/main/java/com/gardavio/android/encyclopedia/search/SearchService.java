/*
 * Retrofit API whose hotWords() builds a GET call to hot/words, relative to the base URL.
 */
package com.gardavio.android.encyclopedia.search;

import com.gardavio.android.encyclopedia.BaseEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface SearchService {

    @GET("hot/words")
    Call<BaseEntity<List<HotWord>>> hotWords();

}
