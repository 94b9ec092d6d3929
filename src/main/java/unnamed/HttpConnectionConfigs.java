package unnamed;

@Deprecated
public final class HttpConnectionConfigs {

    // Reads the legacy header-count and line-length parameters into a connection config.
    public static ConnectionConfig buildConnectionConfig(final HttpParams context) {
        final ConnectionConfig.Builder builder = ConnectionConfig.custom();
        // Absent parameters yield -1, which goes into the builder unchanged.
        builder.setMaxHeaderCount(context.getIntParameter("http.connection.max-header-count", -1));
        builder.setMaxLineLength(context.getIntParameter("http.connection.max-line-length", -1));
        return builder.build();
    }

}
