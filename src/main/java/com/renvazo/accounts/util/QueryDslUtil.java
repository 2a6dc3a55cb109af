package com.renvazo.accounts.util;

import com.querydsl.core.BooleanBuilder;
import com.querydsl.core.types.EntityPath;
import com.querydsl.core.types.ExpressionUtils;
import com.querydsl.core.types.Predicate;
import com.querydsl.core.types.dsl.BooleanExpression;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.PathBuilder;
import com.querydsl.core.types.dsl.PathBuilderFactory;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;
import com.renvazo.accounts.constant.Constants;
import com.renvazo.accounts.model.domain.AccountsDO;
import com.renvazo.accounts.service.impl.AccountCommonServices;
import com.renvazo.core.auth.AuthTokenHandler;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.querydsl.SimpleEntityPathResolver;

/**
 * Turns the <code>filter</code> query parameter of the list endpoints into a
 * Querydsl {@link Predicate} on an entity.
 * <p>
 * Grammar (see {@link Constants#QDSL_FILTER_DESC}):
 * 
 * <pre>
 * expression := term (OR term)*
 * term       := factor (AND factor)*
 * factor     := NOT factor | '(' expression ')' | condition
 * condition  := FIELD ( = | != | &gt; | &lt; | &gt;= | &lt;= | EQUALS_IC | LIKE | LIKE_IC | : ) VALUE
 *             | FIELD ( ISNULL | IS_NOTNULL )
 *             | FIELD ( IN | NOTIN ) ( "v1||v2" | [v1, v2, ...] )
 *             | FIELD ( BETWEEN | NOTBETWEEN ) [v1, v2]
 * VALUE      := "quoted text" | word
 * </pre>
 * 
 * FIELD is the entity's attribute name, dotted through to-one and to-many
 * links (<code>account.id</code>). Values are converted to the attribute's
 * Java type; dates are epoch milliseconds (or ISO-8601). LIKE and LIKE_IC match
 * the value anywhere in the attribute unless the value holds its own
 * <code>%</code>; <code>:</code> is LIKE_IC. On attributes that are not text,
 * EQUALS_IC, LIKE, LIKE_IC and <code>:</code> compare for equality. Keywords
 * and operators are case-insensitive and need no surrounding spaces.
 * </p>
 */
public class QueryDslUtil {

	private static final Logger LOGGER = LoggerFactory.getLogger(QueryDslUtil.class);

	private static final String KEYWORD_AND = "AND";
	private static final String KEYWORD_OR = "OR";
	private static final String KEYWORD_NOT = "NOT";

	private static final String OP_EQ = "=";
	private static final String OP_NE = "!=";
	private static final String OP_GT = ">";
	private static final String OP_LT = "<";
	private static final String OP_GOE = ">=";
	private static final String OP_LOE = "<=";
	/**
	 * Used as a case label in parseCondition, so it must stay a compile-time constant. It is
	 * matched only when it equals the ':' symbol the tokenizer emits.
	 */
	private static final String OP_SPEC_LIKE = Constants.SPEC_COLON;
	private static final String OP_EQUALS_IC = "EQUALS_IC";
	private static final String OP_LIKE = "LIKE";
	private static final String OP_LIKE_IC = "LIKE_IC";
	private static final String OP_ISNULL = "ISNULL";
	private static final String OP_IS_NOTNULL = "IS_NOTNULL";
	private static final String OP_IN = "IN";
	private static final String OP_NOTIN = "NOTIN";
	private static final String OP_BETWEEN = "BETWEEN";
	private static final String OP_NOTBETWEEN = "NOTBETWEEN";

	/**
	 * Splits the quoted list form. '|' is not a delimiter, so an unquoted a||b is one word and
	 * splits the same way.
	 */
	private static final String LIST_SEPARATOR = "||";
	private static final String LIKE_WILDCARD = "%";

	/** Characters that end an unquoted word. */
	private static final String DELIMITERS = "()[],\"=!<>:";

	/**
	 * One term of the specification form <code>field:value, field&gt;value</code>:
	 * group 1 the field, 2 the operator, 3 a quoted value, 4 an unquoted value.
	 */
	private static final Pattern SPEC_TERM = Pattern
			.compile("^\\s*([A-Za-z_][\\w.]*)\\s*(:|<(?!=)|>(?!=))\\s*(?:\"([^\"]*)\"|([^\"]*?))\\s*$");

	private QueryDslUtil() {
	}

	/**
	 * Builds the predicate for a filter on the given entity.
	 * 
	 * @param entityClass the entity the filter's fields belong to
	 * @param filter      the filter, may be null or empty
	 * @return a predicate matching everything for an empty filter
	 * @throws IllegalArgumentException (a RuntimeException) for a filter that
	 *                                  cannot be read: unknown field or
	 *                                  operator, bad value, unbalanced
	 *                                  parentheses
	 */
	public static <T> Predicate getPredicate(Class<T> entityClass, String filter) {
		// A null or blank filter yields an empty BooleanBuilder, which adds no condition when
		// joined by ExpressionUtils.and.
		if (filter == null || filter.trim().isEmpty()) {
			return new BooleanBuilder();
		}
		// The whole filter is tokenized first, so an unterminated quote or a lone '!' fails before
		// any field is resolved.
		Parser parser = new Parser(entityClass, rootPath(entityClass), tokenize(filter));
		return parser.parse();
	}

	/**
	 * Builds the predicate for a client's filter restricted by the service's own
	 * condition. Each is read on its own and the two predicates are joined with
	 * AND, so nothing in the filter reaches the restriction.
	 * 
	 * @param entityClass the entity the fields belong to
	 * @param filter      the client's filter, may be null or empty
	 * @param restriction the service's condition, may be null for none
	 * @return the predicate matching both
	 * @throws IllegalArgumentException as {@link #getPredicate(Class, String)}
	 */
	public static <T> Predicate getPredicate(Class<T> entityClass, String filter, String restriction) {
		// Parsed apart, so the filter a = 1 OR b = 2 gives (a = 1 OR b = 2) AND restriction, not a
		// = 1 OR (b = 2 AND restriction).
		return new BooleanBuilder(
				ExpressionUtils.and(getPredicate(entityClass, filter), getPredicate(entityClass, restriction)));
	}

	/**
	 * Rewrites a filter in the specification form (<code>name:Construction</code>,
	 * <code>field1:value, field2&gt;value</code>, see
	 * {@link Constants#FILTER_DESC}) into the query grammar of
	 * {@link #getPredicate(Class, String)}: <code>:</code> becomes LIKE_IC,
	 * <code>&gt;</code> and <code>&lt;</code> stay, the comma-separated terms are
	 * joined with AND. Any other filter is returned unchanged.
	 * 
	 * @param filter the filter as given by the client
	 * @return the filter in the query grammar, "" for a null or blank filter
	 */
	public static String checkIfSpecificationFormat(String filter) {
		if (filter == null || filter.trim().isEmpty()) {
			return "";
		}
		// Commas inside double quotes stay in their term: name:"a,b", size>3 gives two terms.
		List<String> terms = splitOutsideQuotes(filter, Constants.SPEC_COMA.charAt(0));
		List<String> converted = new ArrayList<>();
		for (String term : terms) {
			// Empty terms, as from a trailing comma, are skipped.
			if (term.trim().isEmpty()) {
				continue;
			}
			Matcher matcher = SPEC_TERM.matcher(term);
			// A single term outside the form leaves the whole filter to the query grammar, e.g.
			// a=5, or a>=5, which the lookaheads refuse.
			if (!matcher.matches()) {
				return filter;
			}
			String field = matcher.group(Constants.QDSL_GROUP_1);
			String operator = matcher.group(Constants.QDSL_GROUP_2);
			String value = matcher.group(Constants.QDSL_GROUP_3) != null ? matcher.group(Constants.QDSL_GROUP_3)
					: matcher.group(Constants.QDSL_GROUP_4);
			if (OP_SPEC_LIKE.equals(operator)) {
				operator = OP_LIKE_IC;
			}
			// Neither value group can hold a double quote, so only backslashes are escaped;
			// doubling them keeps a trailing backslash from escaping the closing quote. name:Con,
			// size>3 becomes name LIKE_IC "Con" AND size > "3".
			converted.add(field + " " + operator + " \"" + value.replace("\\", "\\\\") + "\"");
		}
		// Only blank terms, e.g. ",,": nothing to filter.
		if (converted.isEmpty()) {
			return "";
		}
		String result = String.join(" " + KEYWORD_AND + " ", converted);
		LOGGER.debug("QueryDslUtil.checkIfSpecificationFormat - filter {} rewritten to {}", filter, result);
		return result;
	}

	/**
	 * The restriction of <code>GET /accounts</code> to the request's collection,
	 * <code>collection.id = "collectionId"</code>, to be joined with the account
	 * DO's filter by {@link #getPredicate(Class, String, String)}.
	 * 
	 * @param accountDO          carries the filter and the collection id
	 * @param authTokenHandler   the request's token
	 * @param accountCommonServices the common services
	 * @return the restriction
	 */
	public static String validateFilter(AccountsDO accountDO, AuthTokenHandler authTokenHandler,
			AccountCommonServices accountCommonServices) {
		return "collection.id = \"" + accountDO.getCollectionId() + "\"";
	}

	/**
	 * The root path of the entity, named like the static instance of its Q class
	 * (the name Spring Data's Querydsl repositories use in their queries).
	 */
	private static <T> PathBuilder<T> rootPath(Class<T> entityClass) {
		try {
			// The Q class's static instance gives the variable name the Querydsl repositories
			// query with, so the predicate refers to the same alias.
			EntityPath<T> entityPath = SimpleEntityPathResolver.INSTANCE.createPath(entityClass);
			return new PathBuilder<>(entityClass, entityPath.getMetadata());
		} catch (RuntimeException e) {
			LOGGER.debug("QueryDslUtil.rootPath - no Q class for {}, using the default variable name",
					entityClass.getName());
			// Entities without a Q class still get a path, named by the factory's default.
			return new PathBuilderFactory().create(entityClass);
		}
	}

	/**
	 * Quotes toggle on every '"', with no escape handling, and stay in the parts. After an odd
	 * quote the rest of the text is one part. Always returns at least one part.
	 */
	private static List<String> splitOutsideQuotes(String text, char separator) {
		List<String> parts = new ArrayList<>();
		StringBuilder current = new StringBuilder();
		boolean quoted = false;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '"') {
				quoted = !quoted;
			}
			if (c == separator && !quoted) {
				parts.add(current.toString());
				current.setLength(0);
			} else {
				current.append(c);
			}
		}
		parts.add(current.toString());
		return parts;
	}

	private enum TokenType {
		LPAREN, RPAREN, LBRACKET, RBRACKET, COMMA, STRING, WORD, SYMBOL
	}

	private static final class Token {
		private final TokenType type;
		private final String text;
		/**
		 * Character index of the token's start, shown in error messages.
		 */
		private final int position;

		private Token(TokenType type, String text, int position) {
			this.type = type;
			this.text = text;
			this.position = position;
		}

		private boolean isKeyword(String keyword) {
			// A quoted "AND" is a STRING token, so it stays a value.
			return type == TokenType.WORD && keyword.equalsIgnoreCase(text);
		}

		@Override
		public String toString() {
			return "'" + text + "' at " + position;
		}
	}

	/**
	 * Whitespace only separates tokens and is dropped. Throws for an unterminated quote or a '!'
	 * not followed by '='.
	 */
	private static List<Token> tokenize(String filter) {
		List<Token> tokens = new ArrayList<>();
		int i = 0;
		int length = filter.length();
		while (i < length) {
			char c = filter.charAt(i);
			int start = i;
			if (Character.isWhitespace(c)) {
				i++;
			} else if (c == '(') {
				tokens.add(new Token(TokenType.LPAREN, "(", start));
				i++;
			} else if (c == ')') {
				tokens.add(new Token(TokenType.RPAREN, ")", start));
				i++;
			} else if (c == '[') {
				tokens.add(new Token(TokenType.LBRACKET, "[", start));
				i++;
			} else if (c == ']') {
				tokens.add(new Token(TokenType.RBRACKET, "]", start));
				i++;
			} else if (c == ',') {
				tokens.add(new Token(TokenType.COMMA, ",", start));
				i++;
			} else if (c == '"') {
				StringBuilder value = new StringBuilder();
				i++;
				while (i < length && filter.charAt(i) != '"') {
					char v = filter.charAt(i);
					// A backslash escapes only a double quote or another backslash; before
					// anything else it stays literal, so "a\b" reads as a\b.
					if (v == '\\' && i + 1 < length && (filter.charAt(i + 1) == '"' || filter.charAt(i + 1) == '\\')) {
						i++;
						v = filter.charAt(i);
					}
					value.append(v);
					i++;
				}
				// The loop stopped at the end of the filter, not at a closing quote.
				if (i >= length) {
					throw new IllegalArgumentException("Unterminated quoted value at " + start + " in filter: " + filter);
				}
				i++;
				tokens.add(new Token(TokenType.STRING, value.toString(), start));
			} else if (c == '=' || c == ':') {
				tokens.add(new Token(TokenType.SYMBOL, String.valueOf(c), start));
				i++;
			} else if (c == '!' || c == '<' || c == '>') {
				// Two-character operators are taken first, so <= is one token, not < followed by
				// =.
				if (i + 1 < length && filter.charAt(i + 1) == '=') {
					tokens.add(new Token(TokenType.SYMBOL, c + "=", start));
					i += 2;
				} else if (c == '!') {
					throw new IllegalArgumentException("Unknown operator at " + start + " in filter: " + filter);
				} else {
					tokens.add(new Token(TokenType.SYMBOL, String.valueOf(c), start));
					i++;
				}
			} else {
				// Every DELIMITERS character has its own branch above, so this loop always
				// consumes at least one character. A delimiter added without such a branch would
				// stall it. '.', '%', '|' and '-' stay inside words.
				while (i < length && !Character.isWhitespace(filter.charAt(i))
						&& DELIMITERS.indexOf(filter.charAt(i)) < 0) {
					i++;
				}
				tokens.add(new Token(TokenType.WORD, filter.substring(start, i), start));
			}
		}
		return tokens;
	}

	/** An attribute: the path it hangs off, its name and its Java type. */
	private static final class Attribute {
		private final PathBuilder<?> parent;
		private final String name;
		private final Class<?> type;

		private Attribute(PathBuilder<?> parent, String name, Class<?> type) {
			this.parent = parent;
			this.name = name;
			this.type = type;
		}
	}

	/** Recursive-descent parser over the tokens of one filter. */
	private static final class Parser {
		private final Class<?> entityClass;
		private final PathBuilder<?> root;
		private final List<Token> tokens;
		private int index;

		private Parser(Class<?> entityClass, PathBuilder<?> root, List<Token> tokens) {
			this.entityClass = entityClass;
			this.root = root;
			this.tokens = tokens;
		}

		/**
		 * Tokens left after a full expression are an error, e.g. a stray ')' or two conditions
		 * without AND.
		 */
		private Predicate parse() {
			BooleanExpression expression = parseOr();
			if (index < tokens.size()) {
				throw new IllegalArgumentException("Unexpected " + tokens.get(index) + " in filter");
			}
			return expression;
		}

		/**
		 * OR binds loosest, AND tighter: a = 1 OR b = 2 AND c = 3 reads as a = 1 OR (b = 2 AND c =
		 * 3). Both fold left.
		 */
		private BooleanExpression parseOr() {
			BooleanExpression left = parseAnd();
			while (peekKeyword(KEYWORD_OR)) {
				index++;
				left = left.or(parseAnd());
			}
			return left;
		}

		private BooleanExpression parseAnd() {
			BooleanExpression left = parseNot();
			while (peekKeyword(KEYWORD_AND)) {
				index++;
				left = left.and(parseNot());
			}
			return left;
		}

		/**
		 * NOT takes one factor: NOT a = 1 AND b = 2 is (NOT a = 1) AND b = 2.
		 */
		private BooleanExpression parseNot() {
			if (peekKeyword(KEYWORD_NOT)) {
				index++;
				return parseNot().not();
			}
			if (peek(TokenType.LPAREN)) {
				index++;
				BooleanExpression inner = parseOr();
				expect(TokenType.RPAREN);
				return inner;
			}
			return parseCondition();
		}

		private BooleanExpression parseCondition() {
			// A quoted field or a leading operator fails here.
			Token field = expect(TokenType.WORD);
			Token operatorToken = next();
			if (operatorToken.type != TokenType.SYMBOL && operatorToken.type != TokenType.WORD) {
				throw new IllegalArgumentException("Operator expected instead of " + operatorToken);
			}
			// Locale.ROOT keeps upper-casing independent of the default locale, so like_ic always
			// matches LIKE_IC.
			String operator = operatorToken.text.toUpperCase(Locale.ROOT);
			// Resolved before the operator is checked, so an unknown field is reported even when
			// the operator is unknown too.
			Attribute attribute = resolve(field.text);
			switch (operator) {
			case OP_ISNULL:
				// An Object-typed path lets null checks work on any attribute type without
				// conversion.
				return attribute.parent.getSimple(attribute.name, Object.class).isNull();
			case OP_IS_NOTNULL:
				return attribute.parent.getSimple(attribute.name, Object.class).isNotNull();
			case OP_IN:
				return in(attribute, readList(), false);
			case OP_NOTIN:
				return in(attribute, readList(), true);
			case OP_BETWEEN:
				return between(attribute, readList(), false);
			case OP_NOTBETWEEN:
				return between(attribute, readList(), true);
			case OP_EQ:
			case OP_NE:
			case OP_GT:
			case OP_LT:
			case OP_GOE:
			case OP_LOE:
			case OP_SPEC_LIKE:
			case OP_EQUALS_IC:
			case OP_LIKE:
			case OP_LIKE_IC:
				return compare(attribute, operator, readValue());
			default:
				throw new IllegalArgumentException("Unknown operator " + operatorToken + " in filter");
			}
		}

		private Attribute resolve(String dottedPath) {
			// The -1 limit keeps empty segments, so "a..b" or a trailing dot fails as an unknown
			// field instead of being dropped.
			String[] names = dottedPath.split("\\.", -1);
			PathBuilder<?> current = root;
			Class<?> currentType = entityClass;
			for (int i = 0; i < names.length; i++) {
				String name = names[i];
				Field field = name.isEmpty() ? null : findField(currentType, name);
				if (field == null) {
					throw new IllegalArgumentException(
							"Unknown field " + dottedPath + " for " + entityClass.getSimpleName());
				}
				Class<?> fieldType = field.getType();
				if (i == names.length - 1) {
					return new Attribute(current, name, fieldType);
				}
				// A collection on the way continues from any one of its elements, so the condition
				// holds when some element matches.
				if (Collection.class.isAssignableFrom(fieldType)) {
					Class<?> elementType = elementType(field, dottedPath);
					current = any(current, name, fieldType, elementType);
					currentType = elementType;
				} else {
					current = current.get(name, fieldType);
					currentType = fieldType;
				}
			}
			// Never reached: split yields at least one name and the last one returns. Java needs a
			// return or throw here.
			throw new IllegalArgumentException("Unknown field " + dottedPath);
		}

		/**
		 * Decides by the attribute's boxed type: text, Comparable, or neither.
		 */
		@SuppressWarnings({ "unchecked", "rawtypes" })
		private BooleanExpression compare(Attribute attribute, String operator, String value) {
			Class<?> type = boxed(attribute.type);
			// Text is compared with the raw, untrimmed value: spaces inside quotes count.
			if (type == String.class) {
				StringPath path = attribute.parent.getString(attribute.name);
				switch (operator) {
				case OP_EQ:
					return path.eq(value);
				case OP_NE:
					return path.ne(value);
				case OP_GT:
					return path.gt(value);
				case OP_LT:
					return path.lt(value);
				case OP_GOE:
					return path.goe(value);
				case OP_LOE:
					return path.loe(value);
				case OP_EQUALS_IC:
					return path.equalsIgnoreCase(value);
				case OP_LIKE:
					return path.like(likePattern(value));
				default:
					// Both ':' and LIKE_IC end up here.
					return path.likeIgnoreCase(likePattern(value));
				}
			}
			// Converted before the path is built, so a value that does not fit the type fails as
			// 'Bad value' for every operator.
			Object converted = convert(value, type, attribute.name);
			// Numbers, dates, enums and booleans are Comparable. EQUALS_IC, LIKE, LIKE_IC and ':'
			// fall to equality.
			if (Comparable.class.isAssignableFrom(type)) {
				ComparablePath path = attribute.parent.getComparable(attribute.name, (Class) type);
				switch (operator) {
				case OP_NE:
					return path.ne(converted);
				case OP_GT:
					return path.gt((Comparable) converted);
				case OP_LT:
					return path.lt((Comparable) converted);
				case OP_GOE:
					return path.goe((Comparable) converted);
				case OP_LOE:
					return path.loe((Comparable) converted);
				default:
					return path.eq(converted);
				}
			}
			// Types that are not Comparable allow only equality and inequality.
			SimplePath path = attribute.parent.getSimple(attribute.name, (Class) type);
			switch (operator) {
			case OP_NE:
				return path.ne(converted);
			case OP_GT:
			case OP_LT:
			case OP_GOE:
			case OP_LOE:
				throw new IllegalArgumentException("Operator " + operator + " does not apply to " + attribute.name);
			default:
				return path.eq(converted);
			}
		}

		/**
		 * Text values are kept as read: the bracket form untrimmed, the quoted form trimmed by
		 * readList.
		 */
		@SuppressWarnings({ "unchecked", "rawtypes" })
		private BooleanExpression in(Attribute attribute, List<String> values, boolean negate) {
			Class<?> type = boxed(attribute.type);
			List<Object> converted = new ArrayList<>();
			for (String value : values) {
				converted.add(type == String.class ? value : convert(value, type, attribute.name));
			}
			SimplePath path = attribute.parent.getSimple(attribute.name, (Class) type);
			return negate ? path.notIn(converted) : path.in(converted);
		}

		@SuppressWarnings({ "unchecked", "rawtypes" })
		private BooleanExpression between(Attribute attribute, List<String> values, boolean negate) {
			// Exactly two bounds, from either list form, used in the given order.
			if (values.size() != 2) {
				throw new IllegalArgumentException("BETWEEN needs two values for " + attribute.name);
			}
			Class<?> type = boxed(attribute.type);
			// Checked after boxing, so primitive numeric fields qualify.
			if (!Comparable.class.isAssignableFrom(type)) {
				throw new IllegalArgumentException("BETWEEN does not apply to " + attribute.name);
			}
			Comparable from = (Comparable) (type == String.class ? values.get(0)
					: convert(values.get(0), type, attribute.name));
			Comparable to = (Comparable) (type == String.class ? values.get(1)
					: convert(values.get(1), type, attribute.name));
			ComparablePath path = attribute.parent.getComparable(attribute.name, (Class) type);
			return negate ? path.notBetween(from, to) : path.between(from, to);
		}

		/** A single value: a quoted text or a word. */
		private String readValue() {
			Token token = next();
			if (token.type != TokenType.STRING && token.type != TokenType.WORD) {
				throw new IllegalArgumentException("Value expected instead of " + token);
			}
			return token.text;
		}

		/** A list: <code>[v1, v2, ...]</code> or <code>"v1||v2"</code>. */
		private List<String> readList() {
			// The bracket form needs at least one value, so [] fails. The quoted form always
			// yields at least one part, "" giving one empty value.
			List<String> values = new ArrayList<>();
			if (peek(TokenType.LBRACKET)) {
				index++;
				values.add(readValue());
				while (peek(TokenType.COMMA)) {
					index++;
					values.add(readValue());
				}
				expect(TokenType.RBRACKET);
				return values;
			}
			String value = readValue();
			// The -1 limit keeps empty parts: "a||" gives a and an empty value.
			for (String part : value.split(Pattern.quote(LIST_SEPARATOR), -1)) {
				values.add(part.trim());
			}
			return values;
		}

		private boolean peek(TokenType type) {
			return index < tokens.size() && tokens.get(index).type == type;
		}

		private boolean peekKeyword(String keyword) {
			return index < tokens.size() && tokens.get(index).isKeyword(keyword);
		}

		private Token next() {
			// Reached when the filter stops mid-condition, e.g. right after an operator.
			if (index >= tokens.size()) {
				throw new IllegalArgumentException("Unexpected end of filter");
			}
			return tokens.get(index++);
		}

		private Token expect(TokenType type) {
			Token token = next();
			if (token.type != type) {
				throw new IllegalArgumentException(type + " expected instead of " + token);
			}
			return token;
		}
	}

	/**
	 * Walks up the superclasses, so inherited attributes resolve. Static fields are skipped so a
	 * constant of the same name does not stand in for an attribute.
	 */
	private static Field findField(Class<?> type, String name) {
		for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
			try {
				Field field = c.getDeclaredField(name);
				if (!Modifier.isStatic(field.getModifiers())) {
					return field;
				}
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		return null;
	}

	/**
	 * Only a collection with one concrete class as its type argument can be followed. Raw,
	 * wildcard and type-variable declarations fail.
	 */
	private static Class<?> elementType(Field field, String dottedPath) {
		Type generic = field.getGenericType();
		if (generic instanceof ParameterizedType) {
			Type[] arguments = ((ParameterizedType) generic).getActualTypeArguments();
			if (arguments.length == 1 && arguments[0] instanceof Class) {
				return (Class<?>) arguments[0];
			}
		}
		throw new IllegalArgumentException("Cannot follow " + dottedPath + ": unknown element type");
	}

	/**
	 * The path kind follows the declared type: List, then Set, else a plain collection.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static PathBuilder<?> any(PathBuilder<?> parent, String name, Class<?> collectionType,
			Class<?> elementType) {
		if (List.class.isAssignableFrom(collectionType)) {
			return (PathBuilder<?>) parent.getList(name, (Class) elementType).any();
		}
		if (Set.class.isAssignableFrom(collectionType)) {
			return (PathBuilder<?>) parent.getSet(name, (Class) elementType).any();
		}
		return (PathBuilder<?>) parent.getCollection(name, (Class) elementType).any();
	}

	/**
	 * A value without % matches anywhere: con becomes %con%. A value with its own % is used as is,
	 * so con% matches only a prefix.
	 */
	private static String likePattern(String value) {
		return value.contains(LIKE_WILDCARD) ? value : LIKE_WILDCARD + value + LIKE_WILDCARD;
	}

	private static Class<?> boxed(Class<?> type) {
		if (!type.isPrimitive()) {
			return type;
		}
		if (type == long.class) {
			return Long.class;
		}
		if (type == int.class) {
			return Integer.class;
		}
		if (type == boolean.class) {
			return Boolean.class;
		}
		if (type == double.class) {
			return Double.class;
		}
		if (type == float.class) {
			return Float.class;
		}
		if (type == short.class) {
			return Short.class;
		}
		if (type == byte.class) {
			return Byte.class;
		}
		// char is the only primitive left, since a field cannot be void.
		return Character.class;
	}

	/** Converts a filter value to the attribute's (boxed) type. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static Object convert(String value, Class<?> type, String attributeName) {
		// Numbers, booleans, dates and enums are read from the trimmed text.
		String text = value.trim();
		try {
			if (type == String.class) {
				return value;
			}
			if (type == Long.class) {
				return Long.valueOf(text);
			}
			if (type == Integer.class) {
				return Integer.valueOf(text);
			}
			if (type == Short.class) {
				return Short.valueOf(text);
			}
			if (type == Byte.class) {
				return Byte.valueOf(text);
			}
			if (type == Double.class) {
				return Double.valueOf(text);
			}
			if (type == Float.class) {
				return Float.valueOf(text);
			}
			if (type == BigDecimal.class) {
				return new BigDecimal(text);
			}
			if (type == BigInteger.class) {
				return new BigInteger(text);
			}
			if (type == Boolean.class) {
				// Only true or false, in any case. Boolean.valueOf alone would read every other
				// word as false.
				if ("true".equalsIgnoreCase(text) || "false".equalsIgnoreCase(text)) {
					return Boolean.valueOf(text);
				}
				throw new IllegalArgumentException("Not a boolean: " + value);
			}
			if (type == Character.class && text.length() == 1) {
				return text.charAt(0);
			}
			if (Date.class.isAssignableFrom(type)) {
				return toDate(text, (Class<? extends Date>) type);
			}
			if (type.isEnum()) {
				try {
					// The exact constant name first, then upper case, so active finds ACTIVE.
					return Enum.valueOf((Class) type, text);
				} catch (IllegalArgumentException e) {
					return Enum.valueOf((Class) type, text.toUpperCase(Locale.ROOT));
				}
			}
		} catch (IllegalArgumentException e) {
			// Number, enum and boolean failures are all IllegalArgumentException and come out as
			// 'Bad value', with the cause kept.
			throw new IllegalArgumentException("Bad value " + value + " for " + attributeName, e);
		}
		throw new IllegalArgumentException("Cannot filter on " + attributeName + " of type " + type.getSimpleName());
	}

	/** Epoch milliseconds, or an ISO-8601 instant, date-time (UTC) or date (UTC). */
	private static Date toDate(String text, Class<? extends Date> type) {
		long millis;
		// Digits only, with an optional minus, are epoch milliseconds: 86400000 is one day after
		// the epoch.
		if (text.matches("-?\\d+")) {
			millis = Long.parseLong(text);
		} else {
			try {
				// An instant needs its Z or offset. Without one the text is read as a UTC
				// date-time, then as a date at UTC midnight.
				millis = Instant.parse(text).toEpochMilli();
			} catch (DateTimeParseException e) {
				try {
					millis = LocalDateTime.parse(text).toInstant(ZoneOffset.UTC).toEpochMilli();
				} catch (DateTimeParseException e2) {
					try {
						millis = LocalDate.parse(text).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli();
					} catch (DateTimeParseException e3) {
						throw new IllegalArgumentException("Not a date: " + text, e3);
					}
				}
			}
		}
		// The requested subclass is built so the value fits the attribute's type.
		if (type == java.sql.Timestamp.class) {
			return new java.sql.Timestamp(millis);
		}
		if (type == java.sql.Date.class) {
			return new java.sql.Date(millis);
		}
		return new Date(millis);
	}
}
