/*
 * Obtains an access token from tokenSource and hands it to a callback that does the actual
 * request, turning token failures into error results. Both requestProfile and requestAccessToken
 * wrap their work in a callback object and route it through runWithToken, so neither runs without
 * a non-null token. The two clients and the channel id are held as public final fields for those
 * callbacks to use.
 */
package api.token;

import androidx.work.h0;

import com.google.common.reflect.x_2;
import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;

import auth.AccessToken2;
import caller.ApiRequester;
import app.keys.ApiChannel;
import app.keys.AuthService;
import profile.ProfileCallback;
import response.TokenResult;

public final class LineAccessTokenCaller implements ApiRequester {
    public final ApiChannel apiClient;
    public final AuthService profileClient;
    public final x_2 tokenSource;
    public final String channelId;
    /**
     * Shared prebuilt error returned whenever the token source yields null; being static, every
     * instance returns this same object.
     */
    public static final TokenResult noAccessTokenResult = TokenResult.error(
        LineApiResponseCode.INTERNAL_ERROR, new LineApiError("access token is null"));

    public LineAccessTokenCaller(
        String channelId,
        ApiChannel apiClient,
        AuthService profileClient,
        x_2 tokenSource) {
        this.channelId = channelId;
        this.apiClient = apiClient;
        this.profileClient = profileClient;
        this.tokenSource = tokenSource;
    }

    @Override
    public final TokenResult requestProfile(ProfileCallback callback) {
        // The callback built here only runs after runWithToken has a non-null token; otherwise the
        // error result is returned instead.
        return runWithToken(new h0(11, this, callback));
    }

    @Override
    public final TokenResult requestAccessToken() {
        // Same path as requestProfile: any token failure comes back as an error result and this
        // task is never run.
        return runWithToken(new tasks.ApiTask(this, 5));
    }

    /**
     * An exception from the token source becomes an INTERNAL_ERROR result with the exception
     * message appended, and a null token yields noAccessTokenResult. Only a non-null token reaches
     * method.onToken, and its result is returned unchanged.
     */
    public final TokenResult runWithToken(TokenCallback method) {
        AccessToken2 tokenResult;
        try {
            tokenResult = tokenSource.f();
        }
        catch (Exception e) {
            return TokenResult.error(
                    LineApiResponseCode.INTERNAL_ERROR, new LineApiError("get access token fail:" + e.getMessage()));
        }
        if (tokenResult == null) {
            return noAccessTokenResult;
        }
        return method.onToken(tokenResult);
    }
}
