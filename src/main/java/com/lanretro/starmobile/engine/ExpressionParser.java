/*
 * Turns a protobuf rule expression tree into a tree of engine Expression objects. Every parser
 * calls parseOperands, which reads a node's children by kind and recurses through parseAllNode,
 * parseAnyNode and parseNotNode, so recursion depth follows the nesting in the definition. The
 * same PropertyPairConverter is passed down every level; it pulls property pairs out of each node
 * and turns each pair into a Property. A bad operand count at any depth throws StaplerException
 * with code 2 and aborts the whole parse.
 */
package com.lanretro.starmobile.engine;

import com.lanretro.starmobile.definitionsfiles.generated.MalwareDefsProtobuf;
import com.lanretro.starmobile.engine.a.Expression;
import com.lanretro.starmobile.engine.a.NotExpression;
import com.lanretro.starmobile.engine.a.OrExpression;
import com.lanretro.starmobile.engine.a.AndExpression;
import com.lanretro.starmobile.engine.a.PropertyExpression;
import com.lanretro.starmobile.engine.a.Property;
import com.lanretro.starmobile.stapler.StaplerException;

import java.util.ArrayList;
import java.util.List;

public class ExpressionParser {

    /**
     * Parses a rule expression.
     * @throws com.lanretro.starmobile.stapler.StaplerException
     */
    public static <PPT, PT> Expression parseExpression(MalwareDefsProtobuf.Expression expression, PropertyPairConverter<PPT, PT> ppConverter) throws StaplerException {
        // The top node is an implicit list of operands. A single operand is returned unwrapped, so
        // this node's signature id is not used. Two or more are joined by an OrExpression that
        // carries the id.
        List<Expression> terms = parseOperands(expression, ppConverter);
        Integer signatureId = getSignatureId(expression);
        if(terms.isEmpty()) {
            throw new StaplerException("Threat definition contains no entries",
                    2);
        } else if (terms.size() == 1) {
            // The desired outcome, no need to create a wrapping expression.
            return terms.get(0);
        } else {
            // Default to using OR.
            return new OrExpression(terms, signatureId);
        }
    }

    /**
     * Parses a property node.  The property is converted to an actual Property using the passed PropertyConverter.
     */
    public static <PPT, PT> Expression parseProperty(PPT propertyPair, PropertyPairConverter<PPT, PT> ppConverter) throws StaplerException {
        // The converter decides how a pair maps to a Property of type PT. Any StaplerException it
        // throws passes up through parseOperands to the first caller.
        Property<PT> property = ppConverter.toProperty(propertyPair);
        return new PropertyExpression<>(property);
    }

    /**
     * Get signature ID.
     *
     */
    public static Integer getSignatureId(MalwareDefsProtobuf.Expression expression) {
        // The has-check returns null for an unset id instead of the protobuf default, so callers
        // can tell a missing id from a real one.
        return (expression.hasSignatureId()) ? expression.getSignatureId() : null;
    }

    /**
     * Parses an ALL node.
     */
    public static <PPT, PT> Expression parseAllNode(MalwareDefsProtobuf.Expression expression, PropertyPairConverter<PPT, PT> ppConverter) throws StaplerException {
        List<Expression> operands = parseOperands(expression, ppConverter);
        Integer signatureId = getSignatureId(expression);
        // An ALL node needs at least two operands of any kind. For example, one NOT child plus one
        // property pair gives two and passes, while a lone property pair fails with "invalid
        // operand count: 1".
        if (operands.size() < 2) {
            throw new StaplerException(
                    "ALL expression in definitions had invalid operand count: " + operands.size(),
                    2);
        }
        return new AndExpression(operands, signatureId);
    }

    /**
     * Parses an ANY node.
     */
    public static <PPT, PT> Expression parseAnyNode(MalwareDefsProtobuf.Expression expression, PropertyPairConverter<PPT, PT> ppConverter) throws StaplerException {
        List<Expression> operands = parseOperands(expression, ppConverter);
        Integer signatureId = getSignatureId(expression);
        // Same rule as for ALL: fewer than two operands, including none, are rejected before an
        // OrExpression is built.
        if (operands.size() < 2) {
            throw new StaplerException(
                    "ANY expression in definitions had invalid operand count: " + operands.size(),
                    2);
        }
        return new OrExpression(operands, signatureId);
    }

    /**
     * Parses a NOT node.
     */
    public static <PPT, PT> Expression parseNotNode(MalwareDefsProtobuf.Expression expression, PropertyPairConverter<PPT, PT> ppConverter) throws StaplerException {
        List<Expression> operands = parseOperands(expression, ppConverter);
        Integer signatureId = getSignatureId(expression);
        // NOT takes exactly one operand, so negating a combination needs an ALL or ANY node nested
        // inside the NOT.
        if (operands.size() != 1) {
            throw new StaplerException(
                    "NOT expression in definitions had invalid operand count: " + operands.size(),
                    2);
        }
        return new NotExpression(operands.get(0), signatureId);
    }

    /**
     * @param expression  This parameter is a node.
     * @return List of evaluated operands.
     */
    public static <PPT, PT> List<Expression> parseOperands(MalwareDefsProtobuf.Expression expression, PropertyPairConverter<PPT, PT> ppConverter) throws StaplerException {
        List<Expression> operands = new ArrayList<>();
        // Operands are grouped by kind: all ALL children first, then ANY, then NOT, then property
        // pairs. The resulting list does not keep any interleaving from the definition.
        for (MalwareDefsProtobuf.Expression node : expression.getAllOperandsList()) {
            operands.add(parseAllNode(node, ppConverter));
        }
        for (MalwareDefsProtobuf.Expression node : expression.getAnyOperandsList()) {
            operands.add(parseAnyNode(node, ppConverter));
        }
        for (MalwareDefsProtobuf.Expression node : expression.getNotOperandsList()) {
            operands.add(parseNotNode(node, ppConverter));
        }
        for (PPT propertyPair : ppConverter.extractPairs(expression)) {
            operands.add(parseProperty(propertyPair, ppConverter));
        }
        return operands;
    }
}
