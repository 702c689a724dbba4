// Stand-in for datatransport's TransportScheduleCallback.
package compat;

public interface RequestBuilder {
}
