// Stand-in for the acknowledge-purchase response listener handed to the acknowledge request.
package app.support;

public class RequestBuilder {
}
