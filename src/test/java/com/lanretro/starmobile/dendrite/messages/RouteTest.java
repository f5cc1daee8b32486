package com.lanretro.starmobile.dendrite.messages;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Route read from the protobuf wire format: field 8 is the end point, field 13 the start point.
 */
public class RouteTest {

    @Test
    public void routeWithOnlyAStartPointReportsTheStartPointSet() throws Exception {
        // field 13, length-delimited, holding an empty point
        Route route = Route.PARSER.parseFrom(new byte[] {106, 0});

        assertTrue(route.hasStartPoint());
        assertFalse(route.hasEndPoint());
    }
}
