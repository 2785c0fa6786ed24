/*
 * Retrofit interface that posts a form-encoded KEY field to a caller-given relative path and
 * parses the reply as an OverlayList.
 */
package app.overlay;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface OverlayApi {
    @FormUrlEncoded
    @POST("{addMe}")
    Call<OverlayList> addItem(
            @Path("addMe") String url,
            @Field("KEY") String key
    );
}
