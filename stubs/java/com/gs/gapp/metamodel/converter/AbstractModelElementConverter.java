// Stand-in for the gApp generator framework, written from the converter's calls: not the maker's code.
package com.gs.gapp.metamodel.converter;

import com.gs.gapp.metamodel.basic.ModelElementI;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * A converter's source and target classes are the bounds of its own type parameters S and T.
 */
public abstract class AbstractModelElementConverter<S, T extends ModelElementI> {

	private final AbstractConverter modelConverter;
	private final ModelElementConverterBehavior behavior;
	private final Class<?> sourceClass;
	private final Class<?> targetClass;
	private final Map<Object, T> convertedElements = new IdentityHashMap<>();

	public AbstractModelElementConverter(AbstractConverter modelConverter) {
		this(modelConverter, ModelElementConverterBehavior.DEFAULT);
	}

	public AbstractModelElementConverter(AbstractConverter modelConverter, ModelElementConverterBehavior behavior) {
		this.modelConverter = modelConverter;
		this.behavior = behavior;
		TypeVariable<?>[] typeParameters = getClass().getTypeParameters();
		this.sourceClass = bound(typeParameters[0]);
		this.targetClass = bound(typeParameters[1]);
	}

	private static Class<?> bound(TypeVariable<?> typeParameter) {
		Type bound = typeParameter.getBounds()[0];
		return (Class<?>) (bound instanceof ParameterizedType ? ((ParameterizedType) bound).getRawType() : bound);
	}

	public AbstractConverter getModelConverter() {
		return modelConverter;
	}

	ModelElementConverterBehavior getBehavior() {
		return behavior;
	}

	Class<?> getTargetClass() {
		return targetClass;
	}

	public boolean isResponsibleFor(Object originalModelElement, ModelElementI previousResultingModelElement) {
		return isResponsibleFor(originalModelElement, previousResultingModelElement, true);
	}

	/**
	 * @param exactSourceClass when true, the element's class must be the source class itself, not a subclass
	 */
	protected boolean isResponsibleFor(Object originalModelElement, ModelElementI previousResultingModelElement, boolean exactSourceClass) {
		boolean sourceFits = exactSourceClass ? sourceClass == originalModelElement.getClass() : sourceClass.isInstance(originalModelElement);
		return sourceFits && (previousResultingModelElement != null || !behavior.isPreviousElementRequired());
	}

	protected abstract T onCreateModelElement(S originalModelElement, ModelElementI previousResultingModelElement);

	protected void onConvert(S originalModelElement, T resultingModelElement) {}

	protected <R> R convertWithOtherConverter(Class<R> resultType, Object originalModelElement) {
		return convertWithOtherConverter(resultType, originalModelElement, null);
	}

	protected <R> R convertWithOtherConverter(Class<R> resultType, Object originalModelElement, ModelElementI previousResultingModelElement) {
		return modelConverter.convertWithConverter(resultType, originalModelElement, previousResultingModelElement);
	}

	protected void addModelElement(ModelElementI modelElement) {
		modelConverter.addModelElement(modelElement);
	}

	/** Creates the element at once; its onConvert runs later, or at once with CREATE_AND_CONVERT_IN_ONE_GO. */
	@SuppressWarnings("unchecked")
	T convert(Object originalModelElement, ModelElementI previousResultingModelElement) {
		if (convertedElements.containsKey(originalModelElement)) {
			return convertedElements.get(originalModelElement);
		}
		S source = (S) originalModelElement;
		T result = onCreateModelElement(source, previousResultingModelElement);
		convertedElements.put(originalModelElement, result);
		if (result == null) {
			return null;
		}
		if (source instanceof ModelElementI && source != result && result.getOriginatingElement() == null) {
			result.setOriginatingElement(source);
		}
		addModelElement(result);
		if (behavior.isCreateAndConvertInOneGo()) {
			onConvert(source, result);
		} else {
			modelConverter.addPendingConversion(() -> onConvert(source, result));
		}
		return result;
	}
}
