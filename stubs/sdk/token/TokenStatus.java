// Stands in for a library-internal token status type named by DataHolder.build() (merged library code).
package token;

public interface TokenStatus {
}
