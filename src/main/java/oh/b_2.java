package oh;

import app.util2.CommonUtils;

/**
 * A name style: how a name (crypto.asn1.pair.ExtensionSet) is written as text. CommonUtils, whose
 * formatPath it implements, is several classes merged under one name.
 */
public abstract class b_2 extends CommonUtils {
}
