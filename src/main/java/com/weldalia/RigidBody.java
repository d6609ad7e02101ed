package com.weldalia;

import com.threed.jpct.SimpleVector;

/**
 * A circle of radius tam moved by force and velocity on x and y, and stopped each step against
 * square StaticBody blocks; z stays 0.
 */
public class RigidBody {
	public boolean checaterreno = true;		/*SE POR ALGUM MOTIVO o motor de fisica n estiver encontrando o chão*/
												/*desligue a procura para que o rigidbody sempre tente cair */
	protected SimpleVector pos = new SimpleVector(0,0,0); /* posicao atual*/
	public float mass = 0; 
	public float invmass = 0;
	public boolean ativo = false;	/*usado para otimizar a fisica dos inimigos pois não adianta checar*/
									/*a fisica de algo que n est? na tela*/
	protected StaticBody terreno[] = null;
	protected int terrenolength;
	
	protected SimpleVector forca = null;
	protected SimpleVector vel = null;
	public boolean bateu_chao = false;	/*flag para checagem de dano causado pela queda*/
	protected float vanty = 0;	/*velocidade a ser analisado quando der o choque e correcao estiver */
								/*terminado ver que o jogador bateu o chao*/
   
	private int[] taux={33,10,8,6,4,4,3,3,2,2,2,2,1,2,1,1,1,1,1,1,}; /*tAuX = Tabela de auxilio para calcular o 
																	*dano levando em consideração a velocidade 
																	*anterior ao bicho bater o chão  (ou objetos 
																	*que tenham o mass explicitamente informado) */
	
	public boolean sphere;
	public float tam;
	public MotionState motionState; 
	public Transform worldt;
	protected float linearDamping;
	protected float restitution;

	public RigidBody (float mass, MotionState motionState, CollisionShape shape, float restitution){
		sphere = shape.sphere;
		tam = shape.tam;
		this.motionState = motionState;
		
		// forca and vel exist only when a motionState is given, and every force, velocity and step
		// method dereferences them.
		if (this.motionState != null){
			forca = new SimpleVector(0,0,0);		// inicia a força do bicho como parado e a velocidade como 0
			vel = new SimpleVector(0,0,0);	
		}
		worldt = new Transform();
		worldt.set(pos.x, pos.y);
		
		this.mass = mass;
		this.invmass = 1f/this.mass;
		this.restitution = restitution;
	}

	public void setTerreno(StaticBody[] terreno){
		this.terreno = terreno;
		this.terrenolength = terreno.length;
		// Reads terreno[0], so the array must not be empty. Each call multiplies restitution
		// again: two calls with body and block at 1.0 leave .16.
		restitution = restitution * terreno[0].restitution * .4f; /* a flag de restituição no staticbody é geral e independe de quem bate nele*/
	}
	
	public SimpleVector getLinearVelocity(SimpleVector LinVel){ /*pega velocidade em forma de vetor*/
		LinVel.set(vel);
		return LinVel;
	}
	
	public float getLinearXVelocity(){ /*pega velocidade no eixo X*/
		return vel.x;
	}
	public float getLinearYVelocity(){ /*pega velocidade no eixo Y*/
		return vel.y;
	}
	
	public void setDamping(float f){ /*Usado para simular o atrito*/ 
		linearDamping = f; 
	}
	
	public void clearForces(){ /*TIRA AS FORCAS*/
		forca.set(0,0,0);
	}
	
	public void clearXForces(){ /*TIRA AS FORCAS E A VELOCIDADE Em x*/
		forca.x = 0;
		vel.x = 0;
	}
	
	public void applyCentralForce(float valor_x, float valor_y){
		forca.x += valor_x;
		forca.y += valor_y;
	}
	
	public void setLinearVelocity(float valor_x, float valor_y){
		vel.set(valor_x,valor_y,0);
	}
	
	public void setLinearVelocity(float valor_x, float valor_y, boolean whatcha){ /*teste, casa não falhe */
		if (!whatcha)
			vel.set(valor_x,valor_y,0);
		else{
			vel.set(0,valor_y,0);
			forca.x = 0;
		}
	}
	
	public void applyCentralImpulse(float f1, float f2){
		vel.x += f1*invmass;
		vel.y += f2*invmass;
	}
	
	/**
	 * An x impulse in the direction of the current x motion is cut to 5%. A y impulse is dropped
	 * while it points the same way as vel.y.
	 */
	public void applyCentralImpulseCauteloso(float f1, float f2){
		if ((f1 > 0 && vel.x > 0) || (f1 < 0 && vel.x < 0))
			vel.x += f1*invmass*.05f;
		else
			vel.x += f1*invmass;	
		
		/*se ele for dar impulso pra cima, nï¿½o deixa arrastar pra ca ou pra lï¿½, caso contrario cada queda */
		/*do heroi vai arrastar um pouco pro lado, de modo q evitando isso o heroi nao arrasta tanto pro chao */
		/*aos poucos*/
		if (!((f2 > 0 && vel.y > 0) || (f2 < 0 && vel.y < 0)))
			vel.y += f2*invmass;
	}
	
	public void translate(float x, float y){
		pos.x+=x;
		pos.y+=y;
		
	worldt.set(pos.x,pos.y);
	}
	
	public void setPos(float f_x, float f_y){
		pos.x = f_x;
		pos.y = f_y;
		worldt.set(pos.x,pos.y);
	}
	
	public Transform getWorldTransform(Transform worldTransform){
		worldTransform.set(worldt);
		return worldTransform;
	}
	
	public void setWorldTransform(Transform worldt,boolean wants){ //flag bruta para saber se vai ser ativado ou n
		this.worldt.set(worldt);
		pos.x = this.worldt.x;
		pos.y = this.worldt.y;
		pos.z = 0f;
		if (wants)
			ativo = true;
	}
	
	public void dispose(){
		motionState = null;
		worldt.dispose();
		worldt = null;
		pos = null;
	}
	
	public void ativa(){
		ativo = true;
	}
	
	public void desativa(){
		if (ativo){
			ativo = false;
			
			if (mass > 0){
				forca.set(0, 0, 0);
				vel.set(0,0,0);
			}
		}
	}
	
	/**
	 * Counts how many leading taux entries fit inside floor(|vanty|). The loop alone gives at most
	 * 20, reached only from 88 (the table's sum) upward.
	 */
	public int bateuChao(boolean protegido){ //se está protegido, não soma o dano extra das quedas mais rápidas
		int dano = 0; 
		if (bateu_chao){						
			
			int count = (int) Math.floor(Math.abs(vanty));
			int sizetaux = taux.length;
			
			for (int i = 0; i < sizetaux; i++){
				count -= taux[i];
				
				if (count < 0)
					break;
				
				dano++;
			}
			
			if (!protegido){
				if (dano >= 20){			/*apartir de 20 fica pior, pois a velocidade ta maior q 88*/
					// Unprotected extra: |vanty| 92 gives ceil(4/.5)-1 = 7, lowered to 6 by the
					// next test, so dano becomes 26.
					int vantychao = (int) Math.ceil((Math.abs(vanty)-88)/.5f) - 1;
					if (vantychao >= 4 && vantychao <= 7)
						vantychao--;
					if (vantychao > 0)
						dano += vantychao;
				}
			}
		}
		return dano;
	}
	
	/**
	 * bateu_chao is cleared first, so bateuChao must be read after the landing step and before the
	 * next one.
	 */
	public void stepDinamico(float timeStep){
		bateu_chao = false;

		boolean houvesquerda=false, houvedireita=false;
		// 10000 means no obstacle on that side. Each gap is the free distance before the circle
		// touches a block.
		float adesquerda=10000,adcima=adesquerda,adbaixo=adesquerda, addireita=adesquerda;
		float addiagC = addireita;
		if (checaterreno){
			for (int i = 0; i < terrenolength; i++){
				StaticBody ter = terreno[i];
				if (ter.ativo){
					float ter_x = ter.pos.x;
					float ter_y = ter.pos.y;
					float ter_tam = ter.tam;
					float tambb = tam*.5f;
					
					if (ter_y <= pos.y){
						float topoter = ter_y + ter_tam;
						float add = pos.y-tam-topoter;
						if (ter_x - ter_tam <= pos.x && ter_x + ter_tam >= pos.x)
							adbaixo = add;
						
						if ((pos.x + tam > ter_x - ter_tam) && (pos.x - tam < ter_x + ter_tam)){
							if ((pos.x > ter_x - ter_tam) && (pos.x < ter_x + ter_tam)){
								if (add < addiagC){
									addiagC = add;
								}
							}else{
								int calcd=0;
								float distIntersect;
								/* altura do circulo no ponto da quina do terreno */
								if (pos.x < ter_x){
									// Height of the circle above its centre at the block's corner:
									// tam 1 with the corner .6 away gives cos(asin .6) = .8.
									distIntersect = (float)(tam*Math.cos(Math.asin((ter_x - ter_tam-pos.x)/tam)));
									calcd = 1;
								}else{
									distIntersect = (float)(tam*Math.cos(Math.asin((pos.x - (ter_x+ter_tam))/tam)));
									calcd = -1;
								}
								add = pos.y-distIntersect-topoter;
								if (add < addiagC){
									addiagC = add;
									// calcd 1 means the corner is to the right, so houvedireita
									// later pushes vel.x to -10, off that corner.
									if (calcd == 1)
										houvedireita = true;
									else
										houvesquerda = true;
								}
							}
						}
						
					}else{
						float add = ter_y-ter_tam-(pos.y+tam);
						if ((pos.x + tambb > ter_x - ter_tam) && (pos.x - tambb < ter_x + ter_tam))
							if (add < adcima)
								adcima = add;
					}
					
					if (ter_x > pos.x){	
						float add = ter_x-ter_tam-(pos.x+tam);
						if ((pos.y > ter_y - ter_tam) && (pos.y - tambb < ter_y + ter_tam))
							if (add < addireita)
								addireita = add;
					}else{
						float add = pos.x-tam-(ter_x+ter_tam);
						if ((pos.y > ter_y - ter_tam) && (pos.y - tambb < ter_y + ter_tam))
							if (add < adesquerda)
							adesquerda = add;
					}
				}
			}
		}
		
		/* parado apoiado so na quina do terreno: escorrega para fora dela */
		if (houvesquerda && vel.y == 0 && vel.x >= 0 && vel.x <= 10)
			vel.x = 10;
		if (houvedireita && vel.y == 0 && vel.x <= 0 && vel.x >= -10)
			vel.x = -10;
		
		// Every step advances twice the given timeStep.
		timeStep *= 2f;
		float oldpos_x,oldpos_y;
		float oldvel_x,oldvel_y;
		
		// Damping applies over the doubled step: linearDamping .1 with timeStep .5 scales vel by
		// .9.
		vel.x *= (float) Math.pow(1f-linearDamping, timeStep);
		vel.y *= (float) Math.pow(1f-linearDamping, timeStep);
		
		/* LINEAR ACELERACAO */
		float Ax = forca.x*invmass;
		float Ay = forca.y*invmass;
		
		/* VELOCIDADE                ## vel + Ax*t*/
		oldvel_x = vel.x;
		vel.x += Ax*timeStep;
		// Only the negative side is capped, at -100.
		if (vel.x < -100)
			vel.x = -100;
		/* LINEAR POSICAO		#pos + vel*t + Ax*t^2 *1/2*/
		oldpos_x = pos.x;
		pos.x = oldvel_x*timeStep + oldpos_x + Ax*.5f*timeStep*timeStep; 
		
		// x is solved before y. When the body already overlaps a wall (gap below 0), the
		// corner-aware floor gap is replaced and a negative ceiling gap is dropped so y can still
		// move.
		if (pos.x-oldpos_x >= addireita){
			pos.x = oldpos_x+addireita;
			vel.x = 0;
			if (addireita < 0){
				addiagC = adbaixo;
				if (adcima < 0)
					adcima = 10000;
			}
		}
		if (oldpos_x-pos.x >= adesquerda){
			pos.x = oldpos_x-adesquerda;
			vel.x = 0;
			if (adesquerda < 0){
				if (adcima < 0)
					adcima = 10000;
			}else
				adbaixo = addiagC;
		}else
			adbaixo = addiagC;
		
		oldvel_y = vel.y;
		vel.y += Ay*timeStep;
		if (vel.y < -100)
			vel.y = -100;
		oldpos_y = pos.y;
		pos.y = oldvel_y*timeStep + oldpos_y + Ay*.5f*timeStep*timeStep;
		
		// Landing snaps the position to the floor gap. vanty keeps vel.y after acceleration for
		// bateuChao and counts as a hit only from -10 down.
		if (oldpos_y - pos.y>= adbaixo){
			pos.y = oldpos_y-adbaixo;
			
			vanty = vel.y; //do caso "bateu o chao"
			if (vanty <= -10) //à velocidade mínia para considerar que bateu o chao
				bateu_chao = true;
			
			// The bounce uses the velocity from before this step's acceleration. Results within
			// ±.1 snap to 0 so a resting body stops.
			vel.y = -restitution*oldvel_y;
			
			if (vel.y <= .1f && vel.y >= -.1f)
				vel.y = 0;
		}
		
		if (pos.y-oldpos_y >= adcima){
			pos.y = oldpos_y+adcima;
			vel.y = -restitution*oldvel_y;
			if (vel.y <= .1f && vel.y >= -.1f)
				vel.y = 0;
		}
		
		worldt.set(pos.x, pos.y);
	}
}
