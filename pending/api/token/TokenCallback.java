/*
 * Callback that runWithToken calls with a non-null token, returning the request result.
 */
package api.token;

import auth.AccessToken2;
import response.TokenResult;

// Token 回调接口
public interface TokenCallback {
    TokenResult onToken(AccessToken2 token);
}
