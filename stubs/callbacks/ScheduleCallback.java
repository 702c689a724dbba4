// Stand-in for the datatransport TransportScheduleCallback the transport passes to its scheduler.
package callbacks;

public class ScheduleCallback {
}
