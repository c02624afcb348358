package pl.evtario.medicover.api.medicover.response;

import lombok.Data;

/**
 * A well-known address, looked up by its name.
 */
@Data
public class WebAddress {
    String name;
    String address;
}
