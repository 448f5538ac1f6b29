// Stands in for a library-internal token type built by DataHolder.build() (merged library code); only the members called.
package token;

public final class InstallationToken {
    public final String token;
    public final Long expiration;
    public final TokenStatus status;

    public InstallationToken(String token, Long expiration, TokenStatus status) {
        this.token = token;
        this.expiration = expiration;
        this.status = status;
    }
}
