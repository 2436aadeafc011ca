/*
 * Lists two digest algorithms, MD5 and SHA-1, each holding a lowercase name.
 */
package elritix.io.component.utils;

public enum MessageDigestUtils$ALGORITHM {
        MD5("md5"),
        SHA_1("sha-1");

        private String name;

        MessageDigestUtils$ALGORITHM(String name) {
            this.name = name;
        }

    }
