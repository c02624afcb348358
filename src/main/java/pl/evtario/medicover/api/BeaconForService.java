package pl.evtario.medicover.api;

import java.util.UUID;

import lombok.Data;

/**
 * The part of a detected beacon that is kept: its proximity UUID and its major. Stored as JSON in
 * the settings while the region is entered.
 */
@Data
public class BeaconForService {
    int major;
    UUID proximityUUID;
}
