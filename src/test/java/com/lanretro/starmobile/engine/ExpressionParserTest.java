package com.lanretro.starmobile.engine;

import static com.lanretro.starmobile.engine.DefsWire.fields;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lanretro.starmobile.definitionsfiles.PropertyOperator;
import com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf;
import com.lanretro.starmobile.engine.a.BitSet;
import com.lanretro.starmobile.engine.a.EvaluationContext;
import com.lanretro.starmobile.engine.a.Expression;
import com.lanretro.starmobile.engine.a.Property;
import com.lanretro.starmobile.stapler.StaplerException;

import org.junit.Test;

/**
 * Greyware rules of the definitions: expression nodes (field 2 ALL, 3 ANY, 4 NOT, 6 permission
 * pair) parsed by ExpressionParser with the GreywarePropertyPairConverter, then evaluated against
 * an app's granted permissions the way GreywarePropertyEvaluator does.
 */
public class ExpressionParserTest {
    private static final String SMS = "android.permission.SEND_SMS";
    private static final String CONTACTS = "android.permission.READ_CONTACTS";
    private static final String CAMERA = "android.permission.CAMERA";
    private static final String INTERNET = "android.permission.INTERNET";

    private static byte[] permission(String name) throws Exception {
        return fields(1, 1, 2, PropertyOperator.EQUAL.getValue(), 3, name);
    }

    private static Expression parse(GreywarePropertyPairConverter converter, byte[] expression) throws Exception {
        return ExpressionParser.parseExpression(MalwareDefsProtobuf.Expression.PARSER.parseFrom(expression), converter);
    }

    private static boolean matches(Expression rule, GreywarePropertyPairConverter converter, String... granted)
            throws StaplerException {
        final BitSet bits = new BitSet(converter.getNextId());
        converter.applyToAll(granted, bits);
        return rule.evaluate(new EvaluationContext() {
            Integer fixedPriority;

            public Integer getFixedPriority() {
                return fixedPriority;
            }

            public void setFixedPriority(Integer priority) {
                fixedPriority = priority;
            }

            public <T> boolean evaluate(Property<T> property) {
                return bits.get(property.getPriority());
            }
        });
    }

    @Test
    public void allRuleNeedsEveryListedPermission() throws Exception {
        GreywarePropertyPairConverter converter = new GreywarePropertyPairConverter();
        Expression rule = parse(converter, fields(2, fields(6, permission(SMS), 6, permission(CONTACTS))));

        assertTrue(matches(rule, converter, INTERNET, CONTACTS, SMS));
        assertFalse(matches(rule, converter, SMS, INTERNET));
    }

    @Test
    public void anyAndNotNodesCombine() throws Exception {
        GreywarePropertyPairConverter converter = new GreywarePropertyPairConverter();
        // ANY(CAMERA, NOT(INTERNET))
        Expression rule = parse(converter,
                fields(3, fields(6, permission(CAMERA), 4, fields(6, permission(INTERNET)))));

        assertTrue(matches(rule, converter, CAMERA, INTERNET));
        assertTrue(matches(rule, converter, SMS));
        assertFalse(matches(rule, converter, INTERNET));
    }

    @Test
    public void malformedRulesAreRejected() throws Exception {
        byte[][] malformed = {
                new byte[0],
                fields(2, fields(6, permission(SMS))),
                fields(3, fields(6, permission(SMS))),
                fields(4, fields(6, permission(SMS), 6, permission(CAMERA))),
                fields(6, fields(1, 1, 2, PropertyOperator.GREATER_THAN.getValue(), 3, SMS)),
                fields(6, fields(1, 9, 2, PropertyOperator.EQUAL.getValue(), 3, SMS)),
                fields(6, fields(1, 1, 2, PropertyOperator.EQUAL.getValue())),
        };
        for (int i = 0; i < malformed.length; i++) {
            try {
                parse(new GreywarePropertyPairConverter(), malformed[i]);
                fail("accepted malformed rule " + i);
            } catch (StaplerException expected) {
            }
        }
    }
}
