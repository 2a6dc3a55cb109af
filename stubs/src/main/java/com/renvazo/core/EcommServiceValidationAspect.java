// Stand-in for the maker's com.renvazo.core library (not available): runs each service's validators around process.
package com.renvazo.core;

import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.OutputModel;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.Collections;
import java.util.List;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.springframework.stereotype.Component;

@Aspect
@Component
public class EcommServiceValidationAspect {

	@Around("execution(* com.renvazo.core.EcommService+.process(*))")
	public Object validate(ProceedingJoinPoint joinPoint) throws Throwable {
		List<ValidatorComponent> validators = ((EcommService<?, ?>) joinPoint.getTarget()).getValidator();
		if (validators == null) {
			validators = Collections.emptyList();
		}
		Object argument = joinPoint.getArgs()[0];
		InputModel input = argument instanceof InputModel ? (InputModel) argument : null;
		for (ValidatorComponent validator : validators) {
			validator.preProcess(input);
		}
		Object result = joinPoint.proceed();
		OutputModel output = result instanceof OutputModel ? (OutputModel) result : null;
		for (ValidatorComponent validator : validators) {
			validator.postProcess(input, output);
		}
		return result;
	}
}
