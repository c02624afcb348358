/*
 * Binds the JSON list under MappedSpecialtiesIds and copies it, in order, into a primitive long
 * array.
 */
package pl.evtario.medicover.api.medicover.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;

@Data
public class SpecialtyMappingResponse {

    @JsonProperty("MappedSpecialtiesIds")
    private List<Long> mappedSpecialtiesIds;

    public long[] toArray(){
        long[] ids = new long[mappedSpecialtiesIds.size()];

        for(int i = 0; i < mappedSpecialtiesIds.size(); i++){
            // The list must be set and hold no null element, since unboxing a null throws
            // NullPointerException.
            ids[i] = mappedSpecialtiesIds.get(i);
        }

        return ids;
    }
}
