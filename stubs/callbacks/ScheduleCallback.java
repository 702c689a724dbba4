// Stand-in for the no-op TransportScheduleCallback that the transport passes to its scheduler: an
// implementation of compat.RequestBuilder, which stands for the TransportScheduleCallback interface.
package callbacks;

import compat.RequestBuilder;

public class ScheduleCallback implements RequestBuilder {
}
