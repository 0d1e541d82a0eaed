/*
 * Declares the Retrofit GET that fetches every section of one library, passing the id as the
 * libraryId query parameter. The reply is a BaseEntity wrapping the section list.
 */
package com.gardavio.android.encyclopedia.train;

import com.gardavio.android.encyclopedia.BaseEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SectionService {

    /**
     * 列出全部的章节
     */
    @GET("library/listAllSectionById")
    Call<BaseEntity<List<Section>>> listAllSectionById(@Query("libraryId") String libraryId);
}
